package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored stat record read back from the cache provider: its event name and parameters.
 */
public final class Record {

    private Record() {
    }

    public static Row create(int id, String name, String params, int type, String source, int count) {
        return new Row(name, parseParams(params));
    }

    // The parameters are stored as a JSON object.
    private static Map<String, Object> parseParams(String params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(params);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            // a record that cannot be read keeps no parameters
        }
        return map;
    }

    public static final class Row {
        private final String name;
        private final Map<String, Object> params;

        Row(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
