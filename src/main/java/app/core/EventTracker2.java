package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker2 {

    public static final EventTracker2 INSTANCE = new EventTracker2();

    private EventTracker2() {
    }

    public final void trackEvent(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecoder.decode(""));
        AppHolder.services.getTracker().logEvent(str);
    }

    public final void trackEventWith(String str, KeyValuePair<String, ? extends Object>... pairArr) {
        Preconditions2.checkNotNullParameter(str, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(pairArr, StringDecoder.decode(""));
        EventTracker5 tracker = AppHolder.services.getTracker();
        Map<String, Object> fromPairs = MapConverter.fromPairs(pairArr);
        Map linkedHashMap = new LinkedHashMap();
        // drop entries whose value is null
        for (Map.Entry<String, Object> next : fromPairs.entrySet()) {
            if (next.getValue() != null) {
                linkedHashMap.put(next.getKey(), next.getValue());
            }
        }
        Map convert = MapConverter.convert((Map) linkedHashMap);
        if (convert != null) {
            tracker.logEvent(str, MapHelper.copyOf(convert));
            return;
        }
        throw new NullValueException(StringDecoder.decode(""));
    }
}
