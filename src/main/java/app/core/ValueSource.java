package app.core;

import android.content.Context;

/**
 * A place a value can be read from (ValueCache): the next, slower level a cache falls back to.
 */
public interface ValueSource<T> {
    T get(Context context);
}
