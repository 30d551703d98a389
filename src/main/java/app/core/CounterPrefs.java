/*
 * Wraps a private SharedPreferences file named by name, opened on the application context. If
 * SharedPreferences throws, a read returns the default and a write is dropped, e.g. getLong on a
 * key stored as another type.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class CounterPrefs {
    private final Context appContext;
    private final SharedPreferences prefs;
    private final String name;

    public CounterPrefs(Context appContext, String name) {
        this.appContext = appContext.getApplicationContext();
        this.name = name;
        this.prefs = (this.appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public long getLong(String key) { return getLong(key, 0L); }

    public long getLong(String key, long defaultValue) {
        long result = defaultValue;
        if (prefs != null) {
            try {
                result = prefs.getLong(key, defaultValue);
            } catch (final Exception ignored) {}
        }
        return result;
    }

    public void putLong(String key, long value) {
        if (prefs != null) {
            try {
                // apply() writes asynchronously, so this returns before the value reaches disk.
                prefs.edit().putLong(key, value).apply();
            } catch (final Exception ignored) {}
        }
    }

    public void addLong(String key, long delta) {
        // A missing key counts as 0: with 5 stored, addLong(k, 3) stores 8, read and written as
        // two separate steps.
        putLong(key, getLong(key) + delta);
    }

    public int getInt(String k, int def) {
        int result = def;
        if (prefs != null) {
            try {
               result = prefs.getInt(k, def);
            } catch (final Exception ignored) {}
        }
        return result;
    }

    public void putInt(String k, int v) {
        if (prefs != null) {
            try {
                prefs.edit().putInt(k, v).apply();
            } catch (final Exception ignored) {}
        }
    }

}
