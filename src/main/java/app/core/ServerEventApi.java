/*
 * Sends one event by id, with its parameters and a result callback.
 */
package app.core;

import java.util.Map;

public interface ServerEventApi {
    void track(String eventId, Map<String, ? extends Object> params, HttpResultCallback<?> callback);
}
