package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class EventReporter
{
    private static String pattern;
    private static int codeKey;
    private static final String simpleName;
    private static String tag;
    public static final Defaults DEFAULTS;
    private boolean enabled;
    
    private final boolean matchesPattern() {
        return Pattern.matches(EventReporter.pattern, StringDecoder.decode(""));
    }
    
    private final boolean checkFlag() {
        return Tracker.INSTANCE.getWriter().getBool(EventReporter.codeKey, true);
    }
    
    public final void track(final String s, final int n) {
        NullChecks.checkNotNull((Object)s, StringDecoder.decode(""));
        final Map<String, Integer> map = (Map<String, Integer>)new HashMap<String, Integer>();
        map.put(StringDecoder.decode(""), n);
        this.send(EventReporter.tag, s, (Map<String, ?>)map);
    }
    
    public final void track(final String s, final Map<String, ?> map) {
        NullChecks.checkNotNull((Object)s, StringDecoder.decode(""));
        NullChecks.checkNotNull((Object)map, StringDecoder.decode(""));
        this.send(EventReporter.tag, s, (Map<String, ?>)map);
    }
    
    public final void report(final String s, final Map<String, ?> map) {
        NullChecks.checkNotNull((Object)s, StringDecoder.decode(""));
        this.send(EventReporter.tag, s, map);
    }
    
    public final void send(final String s, final String s2, final Map<String, ?> map) {
        NullChecks.checkNotNull((Object)s, StringDecoder.decode(""));
        NullChecks.checkNotNull((Object)s2, StringDecoder.decode(""));
        if ((this.enabled || !this.matchesPattern()) && this.checkFlag()) {
            Reporter.report(EventReporter.tag, s2, (Map)map);
        }
    }
    
    static {
        EventReporter.codeKey = 3282;
        EventReporter.tag = StringDecoder.decode("");
        EventReporter.pattern = StringDecoder.decode("");
        DEFAULTS = new Defaults(null);
        simpleName = EventReporter.class.getSimpleName();
        EventReporter.tag = StringDecoder.decode("");
        EventReporter.pattern = StringDecoder.decode("");
        EventReporter.codeKey = 3282;
    }
    
    public EventReporter() {
        Tracker.INSTANCE.getWriter().setInt(EventReporter.codeKey, 1);
        Tracker.INSTANCE.getWriter().setBool(EventReporter.codeKey, true);
    }
    
    public static final class Defaults
    {
        private Defaults() {
        }

        public Defaults(final ConstructorMarker marker) {
            this();
        }
    }
}
