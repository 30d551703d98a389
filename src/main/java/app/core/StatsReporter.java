package app.core;

/**
 * Stats of the A/B-test config code (PushManager3 and its store): the identifier pair it starts
 * with (once init ran) and the failures it meets, written to PushLog.
 */
final class StatsReporter {
    private static final String TAG = "StatsReporter";
    private static boolean initialized = false;

    private StatsReporter() {
    }

    static void init() {
        initialized = true;
    }

    static void reportPair(String raw, String digest) {
        if (!initialized) {
            return;
        }
        PushLog.info(TAG, "pair: raw=[%s] digest=[%s]", raw, digest);
    }

    static void reportMessage(String event, String message) {
        PushLog.error(TAG, "%s: %s", event, message);
    }
}
