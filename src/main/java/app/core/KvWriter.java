/*
 * Write contract for the key-value stores: typed setters plus removal of a key.
 */
package app.core;

import android.os.Parcelable;

public interface KvWriter {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void remove(String key);

    void putParcelable(String key, Parcelable value);
}
