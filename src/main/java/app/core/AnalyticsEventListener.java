/*
 * Turns report start and finish callbacks into analytics events. Each callback builds a
 * three-entry map from the event name and the two integers and passes it to the EventLogger
 * exposed by AdSdk.INSTANCE. Nothing is logged when no logger is set, and the two callbacks follow
 * the same steps.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventListener implements ReportListener {

    @Override
    public void onStarted(String eventName, int firstValue, int secondValue) {
        // Throws NullPointerException for a null eventName before any logger lookup.
        Intrinsics.checkNotNull(eventName, StringDecoder.decode(""));
        if (AdSdk.INSTANCE.getLoader() != null) {
            Map params = new HashMap();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), firstValue);
            params.put(StringDecoder.decode(""), secondValue);
            // The loader is read and checked a second time, so a logger cleared between the two
            // reads causes a skip rather than a null dereference.
            EventLogger loader = AdSdk.INSTANCE.getLoader();
            if (loader != null) {
                loader.logEvent(StringDecoder.decode(""), params);
            }
        }
    }

    @Override
    public void onFinished(String eventName, int firstValue, int secondValue) {
        Intrinsics.checkNotNull(eventName, StringDecoder.decode(""));
        if (AdSdk.INSTANCE.getLoader() != null) {
            Map params = new HashMap();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), firstValue);
            params.put(StringDecoder.decode(""), secondValue);
            EventLogger loader = AdSdk.INSTANCE.getLoader();
            if (loader != null) {
                loader.logEvent(StringDecoder.decode(""), params);
            }
        }
    }
}
