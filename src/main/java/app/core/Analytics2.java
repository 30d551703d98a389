/*
 * Event logging contract that takes either one key-value pair or a full parameter map.
 */
package app.core;

import java.util.Map;

public interface Analytics2 {

    void logEvent(String event, String key, Object value);

    void logEventWithParams(String eventName, Map<String, Object> params);
}
