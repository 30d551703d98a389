/*
 * Typed getters and setters over one PrefStore, each using a key produced by StringDecoder.decode.
 * Getters pass a default that comes back while nothing is stored, and setters write through
 * PrefStore's put…3 methods. No value is cached here, so every call goes to the store.
 */
package app.core;

import android.content.Context;

/**
 * Manages application settings storage.
 */
public class CmsAdPreferences {

    private PrefStore prefs;

    public CmsAdPreferences(Context context) {
        prefs = new PrefStore(context);
    }

    public long getLastUpdateTime() {
        long value = prefs.getLong(StringDecoder.decode(""), 0);
        return value;
    }
    public int getRetryCount() {
        int value = prefs.getInt(StringDecoder.decode(""), 3);
        return value;
    }
    public int getTtlSeconds() {
        // Default 7*24*60*60 = 604,800, which is seven days counted in seconds.
        int value = prefs.getInt(StringDecoder.decode(""), 7*24*60*60);
        return value;
    }
    public boolean isTrackingAllowed() {
        // Tracking defaults to off and ads to on while nothing has been stored.
        boolean value = prefs.getBoolean(StringDecoder.decode(""), false);
        return value;
    }
    public boolean isAdsEnabled() {
        boolean value = prefs.getBoolean(StringDecoder.decode(""), true);
        return value;
    }
    public long getLastFetchTime() {
        long value = prefs.getLong(StringDecoder.decode(""), 0);
        return value;
    }
    public long getRefreshInterval() {
        // Default 4*60*60*1000 = 14,400,000, which is four hours counted in milliseconds, unlike
        // the seconds of getTtlSeconds.
        long value = prefs.getLong(StringDecoder.decode(""), 4 * 60 * 60 * 1000);
        return value;
    }
    public String getStoredUrl() {
        String value = prefs.getString(StringDecoder.decode(""));
        return value;
    }
    public String getStoredName() {
        String value = prefs.getString(StringDecoder.decode(""));
        return value;
    }
    public String getStoredToken() {
        String value = prefs.getString(StringDecoder.decode(""));
        return value;
    }
    public String getStoredKey() {
        String value = prefs.getString(StringDecoder.decode(""));
        return value;
    }

    /**
     * Writes the three strings as three separate putString3 calls, in the order url, name, key.
     */
    public void saveCredentials(String url, String name, String key) {
        prefs.putString3(StringDecoder.decode(""), url);
        prefs.putString3(StringDecoder.decode(""), name);
        prefs.putString3(StringDecoder.decode(""), key);
    }

    public void setAdsEnabled(boolean enabled) {
        prefs.putBoolean3(StringDecoder.decode(""), enabled);
    }

    public void setStoredToken(String token) {
        prefs.putString3(StringDecoder.decode(""), token);
    }

    public void setLastFetchTime(long time) {
        prefs.putLong3(StringDecoder.decode(""), time);
    }

    public void setLastUpdateTime(long time) {
        prefs.putLong3(StringDecoder.decode(""), time);
    }

    public void setRefreshInterval(long interval) {
        prefs.putLong3(StringDecoder.decode(""), interval);
    }

    public void setCount(int count) {
        prefs.putInt3(StringDecoder.decode(""), count);
    }

    public void setRetryCount(int count) {
        prefs.putInt3(StringDecoder.decode(""), count);
    }

    public void setTrackingAllowed(boolean allowed) {
        prefs.putBoolean3(StringDecoder.decode(""), allowed);
    }
}
