/*
 * Thin wrapper over one application-wide SharedPreferences file, with typed getters that take
 * defaults and setters that commit with apply().
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private SharedPreferences prefs;

    public PrefStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context lets every instance share
        // the same file.
        prefs = context.getApplicationContext().getSharedPreferences(
                StringDecoder.decode(""), 0);
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public void putInt3(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // later get on any instance sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void putBoolean3(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent, unlike the other getters, which take a default.
        return prefs.getString(key, null);
    }

    public void putString3(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultVal) {
        return prefs.getLong(key, defaultVal);
    }

    public void putLong3(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
