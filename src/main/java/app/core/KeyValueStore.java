/*
 * String storage read with a fallback default and written with put.
 */
package app.core;

public interface KeyValueStore {
    public String get(String key, String defaultValue);

    public void put(String key, String value);
}
