/*
 * Reads and writes small per-name values (counters, timestamps, integers and JSON-encoded daily
 * counts), plus a few global flags and an expiry value, through an AppPrefsStore. Per-name keys
 * join the given name with decoded key fragments, either appended after the name or placed in
 * front of it. A getter and a setter therefore share data only when they build the same key shape.
 */
package app.core;

import android.content.Context;

import java.util.Set;

public class PreferenceHelper {
    private AppPrefsStore store;

    /**
     * Each helper builds its own store from the given context.
     */
    public PreferenceHelper(Context context) {
        store = new AppPrefsStore(context);
    }
        /**
         * Reads the stored JSON text for this name and parses it into a DailyCount. putItem stores
         * values in the form that toJson produces.
         */
        public DailyCounters.DailyCount getItem(String fileName) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        String json = store.getString(key, StringDecoder.decode(""));
        return new DailyCounters.DailyCount(json);
    }

        public void setFlag(boolean value) {
        store.putBoolean(StringDecoder.decode(""), value);
    }

        public boolean getFlag() {
        return store.getBoolean(StringDecoder.decode(""), false);
    }

        /**
         * Defaults to -1 when nothing is stored, unlike getCount and getTimestamp, which fall back
         * to 0.
         */
        public long getLong(String fileName) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        return store.getLong(key, -1);
    }

        public Set<String> getKeys() {
        return store.getStringSet(StringDecoder.decode(""));
    }

        public void setLongValue(long value) {
        store.putLong(StringDecoder.decode(""), value);
    }

        public void putLong(String fileName, long value) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        store.putLong(key, value);
    }

        public void setEnabled(boolean value) {
        store.putBoolean(StringDecoder.decode(""), value);
    }

        public long getCount(String fileName) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        return store.getLong(key, 0);
    }

        /**
         * The fragment goes in front of the name here, the same prefix shape that remove and
         * getTimestamp use, not the suffix shape used by getCount.
         */
        public void putCount(String fileName, long value) {
        String key = StringDecoder.decode("") + fileName;
        store.putLong(key, value);
    }

        public void setActive(boolean value) {
        store.putBoolean(StringDecoder.decode(""), value);
    }

        public boolean isActive() {
        return store.getBoolean(StringDecoder.decode(""), false);
    }

        /**
         * Deletes only the prefix-shaped key for this name. Suffix-shaped values for the same name
         * stay stored.
         */
        public void remove(String fileName) {
        String key = StringDecoder.decode("") + fileName;
        store.removeKey(key);
    }

        public boolean isSet() {
        return store.getBoolean(StringDecoder.decode(""), false);
    }

        public long getTimestamp(String fileName) {
        String key = StringDecoder.decode("") + fileName;
        return store.getLong(key, 0);
    }

        public int getInt(String fileName) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        return store.getInt(key, -1);
    }

        /**
         * Falls back to 7200000 when nothing is stored under its key.
         */
        public long getExpiry() {
        return store.getLong(StringDecoder.decode(""), 7200000);
    }

        public void setExpiry(long expiry) {
        String key = StringDecoder.decode("");
        store.putLong(key, expiry);
    }

        public void putInt(String fileName, int value) {
        String key = fileName + StringDecoder.decode("") + StringDecoder.decode("");
        store.putInt(key, value);
    }

        public void putTimestamp(String uri, long timestamp) {
        String key = uri + StringDecoder.decode("") + StringDecoder.decode("");
        store.putLong(key, timestamp);
    }

        public void putItem(String s, DailyCounters.DailyCount dailyCounter) {
        String key = s + StringDecoder.decode("") + StringDecoder.decode("");
        store.putString(key, dailyCounter.toJson());
    }

        public void setVisible(boolean value) {
        store.putBoolean(StringDecoder.decode(""), value);
    }
}
