package app.core;

import android.content.Context;

/**
 * A cache level over a ValueSource (MemoryValueCache keeps its value in memory): get() answers from
 * this level and, when it has nothing, reads the source and keeps what it gives.
 */
public abstract class ValueCache<T> implements ValueSource<T> {
    private final ValueSource<T> source;

    protected ValueCache(ValueSource<T> source) {
        this.source = source;
    }

    protected abstract T getValue(Context context);

    protected abstract void setValue(Context context, T t);

    @Override
    public T get(Context context) {
        T value = getValue(context);
        if (value == null && source != null) {
            value = source.get(context);
            if (value != null) {
                setValue(context, value);
            }
        }
        return value;
    }
}
