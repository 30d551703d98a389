package app.core;

import android.content.SharedPreferences;

/**
 * The stats uploader's own preferences (Reporter, ServerTimeSync, RequestSender and the time and
 * network receivers): the upload interval it was last started with, the time of the last sync,
 * the server clock offset and whether it was measured, the time of the last clock request, and
 * the extra tags sent with every event; AppVersionCache caches the app's version code and name in it. The
 * file name and most keys are hidden strings.
 */
public final class Preferences {
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String START_DELAY_KEY = StringDecoder.decode("");

    private static volatile Preferences instance;

    private final SharedPreferences prefs;

    private Preferences() {
        prefs = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, 0);
    }

    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences();
                }
            }
        }
        return instance;
    }

    public long getSavedStartDelay() {
        return prefs.getLong(START_DELAY_KEY, 0L);
    }

    public void saveStartDelay(long delay) {
        putLong(START_DELAY_KEY, delay);
    }

    public void setLastSync(String key, long time) {
        putLong(key, time);
    }

    // 1 once the server clock offset has been measured.
    public int getSyncFlag(String key) {
        return getFlag(key);
    }

    public void setSyncFlag(String key, int flag) {
        prefs.edit().putInt(key, flag).apply();
    }

    public long getTimeOffset(String key) {
        return getLong(key);
    }

    public void setTimeOffset(String key, long offset) {
        putLong(key, offset);
    }

    // Clock requests are on unless the flag was stored as 0.
    public int getEnabledFlag(String key) {
        return prefs.getInt(key, 1);
    }

    public long getLastRequest(String key) {
        return getLong(key);
    }

    public void setLastRequest(String key, long time) {
        putLong(key, time);
    }

    public int getFlag(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
