package app.core;

public interface KeyValueStore2 {
    void remove(String key);

    String get(String key);

    void put(String key, String value);
}
