/*
 * Keeps the cached value in a plain field of this instance and ignores the context, so the value
 * lasts only as long as the object; the no-argument constructor passes a null source.
 */
package app.core;

import android.content.Context;

public class MemoryValueCache<T> extends ValueCache<T> {
  private T value;

  @Override // app.core.VerificationParameters
  protected T getValue(Context context) {
    return this.value;
  }

  @Override // app.core.VerificationParameters
  protected void setValue(Context context, T t) {
    this.value = t;
  }

  public MemoryValueCache() {
    this(null);
  }

  public MemoryValueCache(ValueSource<T> valueSource) {
    super(valueSource);
  }
}
