/*
 * Holds event-name constants and sends analytics events. Two methods hand a fixed event to
 * EventTrackerHelper. The Analytics2 methods each build a HashMap of parameters and pass it to
 * logEventWithParams on the given instance. Required arguments are checked with Kotlin's
 * Intrinsics.checkNotNull, which throws when they are null. Optional strings are replaced with an
 * empty string, so no map value is null.
 */
package app.core;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import static app.core.StringDecoder.decode;

public final class EventTracker {

    private EventTracker() {
    }

    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    /**
     * The constants are decoded once, during class initialization.
     */
    public static final String EVENT_1 = decode("");
    public static final String EVENT_2 = decode("");
    public static final String EVENT_3 = decode("");
    public static final String EVENT_4 = decode("");
    public static final String EVENT_5 = decode("");
    public static final String EVENT_6 = decode("");
    public static final String EVENT_7 = decode("");
    public static final String EVENT_8 = decode("");
    public static final String EVENT_9 = decode("");
    public static final String EVENT_10 = decode("");
    public static final String EVENT_11 = decode("");
    public static final String EVENT_12 = decode("");
    public static final String EVENT_13 = decode("");
    public static final String EVENT_14 = decode("");
    public static final String EVENT_15 = decode("");
    public static final String EVENT_16 = decode("");
    public static final String EVENT_17 = decode("");
    public static final String EVENT_18 = decode("");
    public static final String EVENT_19 = decode("");

    /**
     * Sends one fixed event with a single key/value pair, built as a Kotlin Pair by TuplesKt.to.
     */
    public final void trackEvent(String value) {
        EventTrackerHelper.INSTANCE.trackEventWith(
                decode(""),
                TuplesKt.to(
                        decode(""),
                        value));
    }

    public final void trackDefaultEvent() {
        EventTrackerHelper.INSTANCE.trackEvent(
                decode(""));
    }

    /**
     * analytics and category must be non-null. The map gets three entries: a fixed decoded value,
     * the category, and the label or "".
     */
    public final void trackEventWithLabel(Analytics2 analytics, String category, String label) {
        Intrinsics.checkNotNull(
                analytics,
                decode(""));
        Intrinsics.checkNotNull(
                category,
                decode(""));

        String eventName = decode("");
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(""),
                decode(""));
        params.put(decode(""),
                category);
        params.put(decode(""),
                label != null ? label : "");
        analytics.logEventWithParams(eventName, params);
    }

    /**
     * Has the same shape as trackEventWithLabel, but its third parameter carries value.
     */
    public final void trackEventWithValue(Analytics2 analytics, String category, String value) {
        Intrinsics.checkNotNull(
                analytics,
                decode(""));
        Intrinsics.checkNotNull(
                category,
                decode(""));

        String eventName = decode("");
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(""),
                decode(""));
        params.put(decode(""),
                category);
        params.put(decode(""),
                value != null ? value : "");
        analytics.logEventWithParams(eventName, params);
    }

    /**
     * The six keys are always present. When adInfo is null, the platform and display names become
     * "" and the priority becomes -1.
     */
    public final void trackEventWithInfo(Analytics2 analytics, String category, PlatformConfig adInfo, String extra) {
        Intrinsics.checkNotNull(
                analytics,
                decode(""));
        Intrinsics.checkNotNull(
                category,
                decode(""));

        String eventName = decode("");
        HashMap<String, Object> params = new HashMap<>();

        // param 1
        params.put(decode(""),
                decode(""));
        // param 2
        params.put(decode(""),
                category);
        // param 3
        params.put(decode(""),
                extra != null ? extra : "");
        // param 4
        String param4Key = decode("");
        String param4Val = adInfo != null ? adInfo.getPlatformName() : null;
        if (param4Val == null) param4Val = "";
        params.put(param4Key, param4Val);
        // param 5
        params.put(decode(""),
                adInfo != null ? adInfo.getPriority() : -1);
        // param 6
        String param6Key = decode("");
        String param6Val = adInfo != null ? adInfo.getDisplayName() : null;
        if (param6Val == null) param6Val = "";
        params.put(param6Key, param6Val);

        analytics.logEventWithParams(eventName, params);
    }

    /**
     * The flag is autoboxed to Boolean when it goes into the map.
     */
    public final void trackEventWithFlag(Analytics2 analytics, String category, boolean flag) {
        Intrinsics.checkNotNull(
                analytics,
                decode(""));
        Intrinsics.checkNotNull(
                category,
                decode(""));

        String eventName = decode("");
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(""),
                flag);
        params.put(decode(""),
                category);
        analytics.logEventWithParams(eventName, params);
    }

    // Uses the default analytics instance when bit 0 of the mask is set.
    public static void trackEventWithOptionalLabelDefault(EventTracker tracker, Analytics2 analytics, String category, String label, int mask, Object unused) {
        // With mask 1, DefaultEventRecorder.INSTANCE replaces the analytics argument; with mask 0,
        // the argument is used. The last parameter is never read.
        tracker.trackEventWithOptionalLabel((mask & 1) != 0 ? (Analytics2) DefaultEventRecorder.INSTANCE : analytics, category, label);
    }

    /**
     * Only analytics is checked for null here; a null category or label is sent as "".
     */
    public final void trackEventWithOptionalLabel(Analytics2 analytics, String category, String label) {
        Intrinsics.checkNotNull(
                analytics,
                decode(""));

        String eventName = decode("");
        HashMap<String, Object> params = new HashMap<>();
        params.put(decode(""),
                category != null ? category : "");
        params.put(decode(""),
                label != null ? label : "");
        analytics.logEventWithParams(eventName, params);
    }
}
