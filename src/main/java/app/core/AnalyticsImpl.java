/*
 * Logs analytics events through DefaultEventRecorder and merges a set of global parameters, given
 * at construction, into each event's parameters. logEvent wraps its single key and value in a
 * fresh map and delegates to logEventWithParams.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;


public final class AnalyticsImpl implements Analytics2 {

    private final HashMap<String, Object> params;

    public AnalyticsImpl(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public void logEvent(String eventName, String key, Object value) {
        Intrinsics.checkParameterIsNotNull(eventName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        HashMap<String, Object> params = new HashMap<>();
        // A null value is stored as an empty string, so the map never holds null.
        Object text = value == null ? "" : value;
        params.put(key, text);

        logEventWithParams(eventName, params);
    }

    @Override
    public void logEventWithParams(String eventName, Map<String, Object> params) {
        Intrinsics.checkParameterIsNotNull(eventName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(params, StringDecoder.decode(""));
        Map<String, Object> global = this.params;
        boolean isEmpty = global == null || global.isEmpty();
        if (!isEmpty) {
            // Global entries are copied into the caller's map and overwrite keys with the same
            // name, so the map that was passed in is changed in place.
            params.putAll(this.params);
        }
        DefaultEventRecorder.INSTANCE.logEventWithParams(eventName, params);
    }

}
