/*
 * Routes each event to Tracker5.track when its params carry an id that the writer reports as
 * enabled, and to the config's trackFiltered otherwise.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredEventRouter implements TrackerCallback {
    private final TrackerHostConfig config;
    private final Tracker5 tracker;

    public FilteredEventRouter(TrackerHostConfig config, Tracker5 tracker) {
        Intrinsics.checkNotNullParameter(config, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(tracker, StringDecoder.decode(""));
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public void onEvent(String category, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        if (params.containsKey(StringDecoder.decode(""))) {
            Object obj = params.get(StringDecoder.decode(""));
            // A present key holding null throws here instead of falling through to the config.
            if (obj == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            int keyL = (Integer) obj;
            if (Tracker.INSTANCE.getWriter().isEnabled(keyL)) {
                // Copied into a mutable HashMap because Tracker5 writes its shared fields into the
                // map it receives.
                HashMap<String, Object> hashMap = new HashMap<>(params);
                tracker.track(category, hashMap);
                return;
            }
            // A disabled id still goes through this check before the config gets the event.
            Tracker.requireParams(params);
        }
        this.config.trackFiltered(category, params);
    }
}
