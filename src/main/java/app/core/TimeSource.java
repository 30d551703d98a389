package app.core;

/**
 * Provides the current time from a lazily created clock.
 */
public final class TimeSource {
    public static final TimeSource instance = new TimeSource();
    private static Clock clock;

    private TimeSource() {
    }

    private final Clock getClock() {
        if (clock == null) {
            clock = new Clock();
        }
        return clock;
    }

    public static final long now() {
        Clock clock2 = instance.getClock();
        return clock2 != null ? clock2.currentMillis() : System.currentTimeMillis();
    }
}
