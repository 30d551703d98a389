/*
 * A process-wide singleton over one private SharedPreferences file. getInstance returns the lazily
 * created instance, and init must run before putString or getString reach storage. Until then
 * writes are dropped and reads return the caller's default.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivationPrefs {

    private static final String KEY_STRING = StringDecoder.decode("");
    private static final String PREFS_NAME = StringDecoder.decode("");

    public static final String DEFAULT_KEY = StringDecoder.decode("");

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ActivationPrefs INSTANCE;
    private SharedPreferences prefs;

    public static ActivationPrefs getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivationPrefs.class) {
                if (INSTANCE == null)
                    INSTANCE = new ActivationPrefs();
            }
        }
        return INSTANCE;
    }

    private ActivationPrefs() {
    }

    public void init(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    void putString(String key, String value) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, while the in-memory value is visible at once.
        editor.apply();
    }

    public String getString(String key, String dft) {
        if (prefs == null)
            return dft;
        return prefs.getString(key, dft);
    }
}
