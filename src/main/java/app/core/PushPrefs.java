package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the A/B-test config code (the app's identifier and the like); init before use.
 */
public final class PushPrefs {

    private static final PushPrefs instance = new PushPrefs();

    private SharedPreferences prefs;

    private PushPrefs() {
    }

    public static PushPrefs getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("abtest_prefs", Context.MODE_PRIVATE);
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
