/*
 * Declares a logging sink for named events, errors, metric maps and integer counts, each keyed by
 * a string.
 */
package app.core;

import java.util.Map;

public interface EventLogger {
    void logEvent(String tag, Map<String, ? extends Object> params);
    void logError(String error, Map<String, ? extends Object> params);
    void logMetrics(String event, Map<String, ? extends Object> data);
    void logCount(String event, int count);
}
