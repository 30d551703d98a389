/*
 * Receives per-endpoint upload outcomes with the event count and the JSON text length.
 */
package app.core;

public interface ReportListener {
    void onFinished(String endpoint, int count, int size);

    void onStarted(String endpoint, int count, int size);
}
