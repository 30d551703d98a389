/*
 * Mirrors tracking events to Reporter under a fixed tag, gated by two checks: the Tracker writer's
 * flag for code 3282, and whether a decoded string matches a decoded pattern. Creating an instance
 * loads and enables that code on the writer, so construct one before sending. Every track and
 * report overload ends in send.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerEventMirror
{
    private static String pattern;
    private static int codeKey;
    private static final String simpleName;
    private static String tag;
    public static final Defaults DEFAULTS;
    private boolean enabled;
    
    private final boolean matchesPattern() {
        // Pattern.matches compiles the pattern anew on each call, so this runs at full cost on
        // every send.
        return Pattern.matches(TrackerEventMirror.pattern, StringDecoder.decode(""));
    }
    
    private final boolean checkFlag() {
        return Tracker.INSTANCE.getWriter().shouldRequestAd(TrackerEventMirror.codeKey, true);
    }
    
    public final void track(final String s, final int n) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        final Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(StringDecoder.decode(""), n);
        // The int is wrapped in a one-entry map under a decoded key.
        this.send(TrackerEventMirror.tag, s, map);
    }
    
    public final void track(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        Intrinsics.checkNotNull(map, StringDecoder.decode(""));
        this.send(TrackerEventMirror.tag, s, map);
    }
    
    public final void report(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        // Unlike track, map is not checked here and may be null; it is passed on as given.
        this.send(TrackerEventMirror.tag, s, map);
    }
    
    public final void send(final String s, final String s2, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        Intrinsics.checkNotNull(s2, StringDecoder.decode(""));
        if ((this.enabled || !this.matchesPattern()) && this.checkFlag()) {
            Reporter.report(TrackerEventMirror.tag, s2, (Map)map);
        }
    }
    
    static {
        // The static state is set when the class loads; codeKey 3282 ties the flag read in
        // checkFlag to the one the constructor enables.
        TrackerEventMirror.codeKey = 3282;
        TrackerEventMirror.tag = StringDecoder.decode("");
        TrackerEventMirror.pattern = StringDecoder.decode("");
        DEFAULTS = new Defaults(null);
        simpleName = TrackerEventMirror.class.getSimpleName();
        TrackerEventMirror.tag = StringDecoder.decode("");
        TrackerEventMirror.pattern = StringDecoder.decode("");
        TrackerEventMirror.codeKey = 3282;
    }
    
    public TrackerEventMirror() {
        // Both calls run for every new instance and act on the same shared code.
        Tracker.INSTANCE.getWriter().loadBanner(TrackerEventMirror.codeKey, 1);
        Tracker.INSTANCE.getWriter().setEnabled(TrackerEventMirror.codeKey, true);
    }
    
    public static final class Defaults
    {
        private Defaults() {
        }

        public Defaults(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
