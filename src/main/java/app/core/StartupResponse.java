package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A key/value part of an in-house ad item (its metadata or extras object), as KeyValueJsonParser
 * reads it.
 */
public class StartupResponse {
    public Map<String, String> values = new HashMap<>();
}
