package app.core;

import org.json.JSONObject;

/**
 * Where the ad SDK emits its events: each event goes to the upload of its endpoint.
 */
public interface EventSink {
    void emit(String endpoint, JSONObject object);
}
