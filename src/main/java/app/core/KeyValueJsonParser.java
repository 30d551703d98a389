package app.core;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads a flat JSON object of an in-house ad item (metadata, extras) into a StartupResponse.
 */
public class KeyValueJsonParser {

    public StartupResponse parse(String json) {
        try {
            StartupResponse response = new StartupResponse();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                response.values.put(key, jsonObject.optString(key));
            }
            return response;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
