package app.core;

/**
 * Receives the push SDK's log lines that EventDispatcher2 passes on, one method per kind.
 */
public interface TraceListener {
    void onEventStart(String name, String message);

    void onEventEnd(String name, String message);

    void onPageStart(String name, String message);

    void onPageEnd(String name, String message);

    void onError(String name, String message);
}
