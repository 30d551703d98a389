/*
 * Feeds analytics events to the event tracker held by AppHolder.services, optionally echoing each
 * one to logcat first. The single-value logEvent is folded into a one-entry map and goes through
 * logEventWithParams, so both paths share the same logging and reporting switches.
 */
package app.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultEventRecorder implements Analytics2 {
    public static final DefaultEventRecorder INSTANCE = new DefaultEventRecorder();

    private static String logTag = StringDecoder.decode("");

    /**
     * Logging starts off and reporting on; no method of this class changes either flag.
     */
    private static boolean enabledLog = false;

    private static String userId = StringDecoder.decode("");

    private static boolean enabledReport = true;

    private DefaultEventRecorder() {
    }

    @Override
    public void logEvent(String str, String str2, Object obj) {
        // A null name throws from Kotlin's Intrinsics before anything is logged or sent.
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(""));
        Map<String, Object> hashMap = new HashMap<>();
        // A null value is stored as an empty string, so the map handed on never holds null; e.g.
        // logEvent("open", "page", null) sends {page=""}.
        if (obj == null) {
            obj = "";
        }
        hashMap.put(str2, obj);
        logEventWithParams(str, hashMap);
    }

    @Override
    public void logEventWithParams(String str, Map<String, Object> map) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(map, StringDecoder.decode(""));
        if (enabledLog) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            sb.append(StringDecoder.decode(""));
            sb.append(map);
            Log.d(logTag, sb.toString());
        }
        if (enabledReport) {
            AppHolder.services.getEventTracker().logEvent(str, map);
        }
    }
}
