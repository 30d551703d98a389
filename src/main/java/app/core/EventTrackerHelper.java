/*
 * Forwards analytics events to the event tracker held by AppHolder.services. A plain event name
 * goes through as is, while an event with key/value pairs has its null values dropped before the
 * map is converted and logged.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class EventTrackerHelper {

    public static final EventTrackerHelper INSTANCE = new EventTrackerHelper();

    private EventTrackerHelper() {
    }

    public final void trackEvent(String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        AppHolder.services.getEventTracker().logEvent(str);
    }

    public final void trackEventWith(String str, Pair<String, ? extends Object>... pairArr) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(pairArr, StringDecoder.decode(""));
        EventTrackerApi tracker = AppHolder.services.getEventTracker();
        // Built from the pairs in order; if a key appears twice, the later pair's value wins.
        Map<String, Object> fromPairs = MapsKt.mapOf(pairArr);
        Map linkedHashMap = new LinkedHashMap();
        // drop entries whose value is null
        for (Map.Entry<String, Object> next : fromPairs.entrySet()) {
            if (next.getValue() != null) {
                linkedHashMap.put(next.getKey(), next.getValue());
            }
        }
        Map convert = MapConverter.convert(linkedHashMap);
        if (convert != null) {
            tracker.logEvent(str, MapsKt.toMap(convert));
            return;
        }
        // Reached only when MapConverter.convert returns null; no event is logged in that case.
        throw new TypeCastException(StringDecoder.decode(""));
    }
}
