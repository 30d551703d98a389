/*
 * Adapts the EventLogger callbacks that AdSdk receives in Tracker.attachBackend onto the tracker's
 * own channels. Counts and metrics go to the host config, events go to Tracker5 and errors go to
 * Reporter. Each method checks its arguments for null first.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerBridge implements EventLogger
{
    private final Tracker5 sender;
    private final TrackerHostConfig config;
    
    @Override
    public void logCount(final String s, final int n) {
        Intrinsics.checkNotNull((Object)s, StringDecoder.decode(""));
        this.config.setCounter(s, n);
    }
    
    @Override
    public void logMetrics(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull((Object)s, StringDecoder.decode(""));
        Intrinsics.checkNotNull((Object)map, StringDecoder.decode(""));
        this.config.trackEvent(s, map);
    }
    
    @Override
    public void logEvent(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull((Object)s, StringDecoder.decode(""));
        Intrinsics.checkNotNull((Object)map, StringDecoder.decode(""));
        // Copying gives the sender its own HashMap, so later changes on either side do not reach
        // the other.
        final HashMap<String, Object> copy = new HashMap<String, Object>(map);
        this.sender.trackFiltered(s, (Map)copy);
    }
    
    @Override
    public void logError(final String tag, final Map<String, ?> map) {
        Intrinsics.checkNotNull((Object)tag, StringDecoder.decode(""));
        Intrinsics.checkNotNull((Object)map, StringDecoder.decode(""));
        // The tag is appended to a decoded prefix; any Exception from reporting is swallowed, so
        // it never reaches the caller.
        try {
            Reporter.report(StringDecoder.decode(""), StringDecoder.decode("") + tag, (Map)map);
        }
        catch (Exception ex) {}
    }
    
    public TrackerBridge(final TrackerHostConfig trackerConfig, final Tracker5 eventSender) {
        Intrinsics.checkNotNull((Object)trackerConfig, StringDecoder.decode(""));
        Intrinsics.checkNotNull((Object)eventSender, StringDecoder.decode(""));
        this.config = trackerConfig;
        this.sender = eventSender;
    }
}
