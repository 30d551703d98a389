/*
 * Writes a tracking event to the debug log. When Tracer is enabled, it also sends the event
 * through Tracer's logger under usage_ubt, with data_version added to its fields.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class TraceLogger {

    public static void log(String type, Map<String, String> data) {
        // An empty tag gives the log tag Tracer_.
        logWithTag(type, data, "");
    }

    public static void logWithTag(String type, Map<String, String> data, String tag) {
        Logger.debug("Tracer_" + tag,
                type + " " + data);

        if (Tracer.isEnabled()) {
            Tracer.getLogger().send(
                    "usage_ubt",
                    type,
                    withDataVersion(data));
        }
    }

    /**
     * Copies the map so the caller's map is not changed. Null data stays null and gets no
     * data_version.
     */
    private static Map<String, String> withDataVersion(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>(data);
        map.put("data_version", AppConfig.dataVersion);
        return map;
    }
}
