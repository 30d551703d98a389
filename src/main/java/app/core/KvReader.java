/*
 * Read contract for the key-value stores: typed getters that take a default value or a target
 * class.
 */
package app.core;

import android.os.Parcelable;

public interface KvReader {
    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    <T extends Parcelable> T getParcelable(String key, Class<T> cls);
}
