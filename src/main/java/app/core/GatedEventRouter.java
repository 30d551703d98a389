/*
 * Sends each event to Tracker5.trackFiltered when its params carry an id enabled in the writer,
 * and otherwise to the config's trackEvent, which also covers a missing id key.
 */
package app.core;

import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class GatedEventRouter implements Listener {
    private final TrackerHostConfig config;
    private final Tracker5 tracker;

    public GatedEventRouter(TrackerHostConfig config, Tracker5 tracker) {
        Intrinsics.checkNotNullParameter(config, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(tracker, StringDecoder.decode(""));
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public void onEvent(String category, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        if (params.containsKey(StringDecoder.decode(""))) {
            Object obj = params.get(StringDecoder.decode(""));
            if (obj == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            // A non-Integer value fails this cast with ClassCastException, and null was already
            // rejected just above.
            int keyL = (Integer) obj;
            if (Tracker.INSTANCE.getWriter().isEnabled(keyL)) {
                // The caller's own map is passed on, so Tracker5 adds its shared fields to it.
                this.tracker.trackFiltered(category, params);
                return;
            }
        }
        this.config.trackEvent(category, params);
    }
}
