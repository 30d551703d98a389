/*
 * Captures Map<String, Object> as a full generic type so Gson can deserialize JSON objects into
 * string-keyed maps.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, Object>> {
    MapTypeToken() {
    }
}
