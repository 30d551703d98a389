/*
 * Thin wrapper over one private SharedPreferences file chosen by name at construction. Getters
 * return the caller's default when a key is absent, and each put method stores one value with
 * apply.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称打开的 SharedPreferences 读写封装。
 */
public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key stored with a different type throws ClassCastException instead of
        // returning the default.
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean2(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a later get on
        // this store sees the new value before the write finishes.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
