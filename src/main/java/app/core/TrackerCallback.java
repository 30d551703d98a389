/*
 * Receives an event name and parameter map from each Analytics5 track method.
 */
package app.core;

import java.util.Map;

public interface TrackerCallback {
    public void onEvent(String event, Map<String, ? extends Object> params);
}
