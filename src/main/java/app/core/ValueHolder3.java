package app.core;

import android.content.Context;

public class ValueHolder3<T> extends ValueCache<T> {
  private T value;

  @Override // app.core.ValueHolder2
  protected T getValue(Context context) {
    return this.value;
  }

  @Override // app.core.ValueHolder2
  protected void setValue(Context context, T t) {
    this.value = t;
  }

  public ValueHolder3() {
    this(null);
  }

  public ValueHolder3(ValueSource<T> valueSource) {
    super(valueSource);
  }
}
