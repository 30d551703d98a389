/*
 * Callbacks of a looper trace: classifying stack frames and receiving counts, message ids, the
 * threshold, elapsed time and a final report.
 */
package app.core;

public interface LooperTraceListener {
    TraceConfig2.Category classify(StackTraceElement frame);
    void onCount(int count);
    void onMessage(int uid, String id);
    void onThreshold(long threshold);
    void onElapsed(long elapsed);
    void onReport(long d, TraceConfig2.EventType t, StackTraceElement[] s, double sc);
}
