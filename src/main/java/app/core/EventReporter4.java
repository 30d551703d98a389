package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventReporter4
{
    private static String pattern;
    private static int codeKey;
    private static final String simpleName;
    private static String tag;
    public static final Defaults DEFAULTS;
    private boolean enabled;
    
    private final boolean matchesPattern() {
        return Pattern.matches(EventReporter4.pattern, StringDecoder.decode(""));
    }
    
    private final boolean checkFlag() {
        return Tracker.INSTANCE.getWriter().shouldRequestAd(EventReporter4.codeKey, true);
    }
    
    public final void track(final String s, final int n) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        final Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(StringDecoder.decode(""), n);
        this.send(EventReporter4.tag, s, map);
    }
    
    public final void track(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        Intrinsics.checkNotNull(map, StringDecoder.decode(""));
        this.send(EventReporter4.tag, s, map);
    }
    
    public final void report(final String s, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        this.send(EventReporter4.tag, s, map);
    }
    
    public final void send(final String s, final String s2, final Map<String, ?> map) {
        Intrinsics.checkNotNull(s, StringDecoder.decode(""));
        Intrinsics.checkNotNull(s2, StringDecoder.decode(""));
        if ((this.enabled || !this.matchesPattern()) && this.checkFlag()) {
            Reporter.report(EventReporter4.tag, s2, (Map)map);
        }
    }
    
    static {
        EventReporter4.codeKey = 3282;
        EventReporter4.tag = StringDecoder.decode("");
        EventReporter4.pattern = StringDecoder.decode("");
        DEFAULTS = new Defaults(null);
        simpleName = EventReporter4.class.getSimpleName();
        EventReporter4.tag = StringDecoder.decode("");
        EventReporter4.pattern = StringDecoder.decode("");
        EventReporter4.codeKey = 3282;
    }
    
    public EventReporter4() {
        Tracker.INSTANCE.getWriter().loadBanner(EventReporter4.codeKey, 1);
        Tracker.INSTANCE.getWriter().setEnabled(EventReporter4.codeKey, true);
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
