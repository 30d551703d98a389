/*
 * Thin wrapper over one private SharedPreferences file opened from the application context, so
 * holding a store does not keep an Activity alive. Writes go through apply, which updates memory
 * immediately and saves to disk in the background; reads return the given default for a missing
 * key.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class AppPrefsStore {
    private SharedPreferences prefs;
    public AppPrefsStore (Context context1) { prefs = context1.getApplicationContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }
    public int getInt(String key, int defaultValue) { return prefs.getInt(key, defaultValue); }
    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply();}
    public boolean getBoolean(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
    public long getLong(String key, long defaultValue) { return prefs.getLong(key, defaultValue); }
    public String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }
    public Set<String> getStringSet(String key) {
        // A missing key yields a new empty set; under the SharedPreferences contract the returned
        // set must not be modified.
        Set<String> set = prefs.getStringSet(key, new HashSet<String>());
        return set;
    }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
}
