/*
 * Contract for a store that saves a string with an untyped map of extras and lists its keys.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface ConfigSource {
    void save(final String value, final Map<?, ?> extras);
    
    List<String> getKeys();
}
