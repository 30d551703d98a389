package app.core;

import java.util.HashMap;

/**
 * AppState's event log of the slots' cache state: refresh collects the count of ready ads by kind
 * and the app version (AppState.collectStats) and sends them to the SDK's reporter.
 */
public final class StatsCollector {

    public final void refresh() {
        HashMap<String, Object> stats = new HashMap<>();
        AppState.Companion.getInstance().collectStats(stats);
        EventLogger logger = AppState.reporter;
        if (logger != null) {
            logger.logMetrics(StringDecoder.decode(""), stats);
        }
    }
}
