/*
 * Holds one string key and its value, both fixed at construction.
 */
package app.core;

/* Immutable pair of strings. */
public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
