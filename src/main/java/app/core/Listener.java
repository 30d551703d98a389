/*
 * Callback that receives an event name with its parameter map.
 */
package app.core;

import java.util.Map;

public interface Listener {
    void onEvent(String name, Map<String, Object> params);
}
