/*
 * Turns one ad session into a flat map of named values and passes it, with a fixed event name, to
 * the app-wide event logger through the shared INSTANCE. The call does nothing when no logger has
 * been set.
 */
package app.core;

import java.util.HashMap;

/**
 * Sends an ad impression session to the ad event log: when its ad page is done, or at start-up for
 * the sessions a previous run left in the database.
 */
public final class AdSessionReporter {
    public static final AdSessionReporter INSTANCE = new AdSessionReporter();
    /**
     * Decoded once, when the class loads, and reused for every event.
     */
    private static final String eventName = StringDecoder.decode("");

    private AdSessionReporter() {
    }

    public final void report(AdRequestState session, boolean finished) {
        EventLogger reporter = AppState.reporter;
        // With no logger in AppState the session is dropped. No map is built and nothing is kept
        // for later.
        if (reporter == null) {
            return;
        }
        // Each key is decoded on every call. Keys must differ, because a repeated key in a HashMap
        // keeps only the value put last.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), session.getTypeStatus());
        params.put(StringDecoder.decode(""), session.getSecondaryStatus());
        params.put(StringDecoder.decode(""), session.getTertiaryStatus());
        params.put(StringDecoder.decode(""), session.getAdUnit());
        params.put(StringDecoder.decode(""), session.getSlot());
        params.put(StringDecoder.decode(""), session.getCount());
        params.put(StringDecoder.decode(""), session.getLoaded());
        params.put(StringDecoder.decode(""), session.getShown());
        params.put(StringDecoder.decode(""), session.getClosed());
        params.put(StringDecoder.decode(""), session.getDuration());
        params.put(StringDecoder.decode(""), session.getLoadTime());
        params.put(StringDecoder.decode(""), session.getElapsed());
        params.put(StringDecoder.decode(""), session.getLabel());
        params.put(StringDecoder.decode(""), session.getDepth());
        // The four timers add their total elapsed time, not the timer objects, so the logged
        // values are plain numbers.
        params.put(StringDecoder.decode(""), session.getViewTimer().getTotalElapsed());
        params.put(StringDecoder.decode(""), session.getCloseTimer().getTotalElapsed());
        params.put(StringDecoder.decode(""), session.getDetailTimer().getTotalElapsed());
        params.put(StringDecoder.decode(""), session.getClickTimer().getTotalElapsed());
        // The caller's flag is logged unchanged next to the session values, so one event name
        // covers both reporting paths.
        params.put(StringDecoder.decode(""), finished);
        reporter.logEvent(eventName, params);
    }
}
