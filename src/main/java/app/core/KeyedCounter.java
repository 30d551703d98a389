/*
 * Mutable holder that pairs a fixed key with an int count, a last-updated timestamp and a string
 * value. The constructor sets only key and count; lastUpdated stays 0 and value stays null until
 * their setters run.
 */
package app.core;

public class KeyedCounter {
    private String key;
    private int count;
    private long lastUpdated;
    private String value;

    public KeyedCounter(String key, int count) {
        this.key = key;
        this.count = count;
    }

    public String getKey() {
        return key;
    }

    public void setCount(int n) {
        count = n;
    }

    public int getCount() {
        return count;
    }

    /**
     * Past Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE, as int arithmetic does.
     */
    public void increment() {
        count++;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long timestamp) {
        lastUpdated = timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String obj) {
        value = obj;
    }
}
