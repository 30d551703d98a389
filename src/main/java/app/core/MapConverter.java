package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns event parameters into the string map that the event trackers send: each value becomes
 * its string form.
 */
public final class MapConverter {
    private MapConverter() {
    }

    public static HashMap<String, Object> convert(Map<String, ?> params) {
        HashMap<String, Object> converted = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            converted.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return converted;
    }
}
