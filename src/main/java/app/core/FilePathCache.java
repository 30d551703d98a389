/*
 * Key-value store of strings with put, get and remove by key.
 */
package app.core;

public interface FilePathCache {
    void remove(String key);

    String get(String key);

    void put(String key, String value);
}
