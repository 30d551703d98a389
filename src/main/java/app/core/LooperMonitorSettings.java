package app.core;

/**
 * Fixed settings of the looper monitors: log tags, the watchdog thread's name, the folder of the
 * trace files, and the two timeouts (a message running past the medium one is reported as a
 * freeze; past the long one the app counts as stalled, e.g. suspended, and nothing is sampled).
 */
public final class LooperMonitorSettings {
    public static final LooperMonitorSettings INSTANCE = new LooperMonitorSettings();
    private static final String prefix = StringDecoder.decode("");
    private static final String tag = StringDecoder.decode("");
    private static final String stringConfigA = StringDecoder.decode("");
    private static final String stringConfigB = StringDecoder.decode("");
    private static final String traceDirName = StringDecoder.decode("");
    private static final long mediumTimeoutMs = 2000L;
    private static final long longTimeoutMs = 30000L;

    private LooperMonitorSettings() {
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getTag() {
        return tag;
    }

    public final String getStringConfigA() {
        return stringConfigA;
    }

    public final String getStringConfigB() {
        return stringConfigB;
    }

    public final String getTraceDirName() {
        return traceDirName;
    }

    public final long getMediumTimeoutMs() {
        return mediumTimeoutMs;
    }

    public final long getLongTimeoutMs() {
        return longTimeoutMs;
    }
}
