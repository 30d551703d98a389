/*
 * Callback receiving one string key and value per call.
 */
package app.core;

public interface KeyValueListener {
    void onEntry(String key, String value);
}
