package app.core;

/**
 * Turns a level-based EventDispatcher2.Listener into the TraceListener that EventDispatcher2 calls:
 * event start is verbose, event end debug, page start (progress) info, page end (failure) warn,
 * error error.
 */
public final class LogBridge {
    public static final LogBridge INSTANCE = new LogBridge();

    private LogBridge() {
    }

    public TraceListener wrap(final EventDispatcher2.Listener listener) {
        return new TraceListener() {
            @Override
            public void onEventStart(String name, String message) {
                listener.onTrace(PushLogLevel.VERBOSE, name, message);
            }

            @Override
            public void onEventEnd(String name, String message) {
                listener.onTrace(PushLogLevel.DEBUG, name, message);
            }

            @Override
            public void onPageStart(String name, String message) {
                listener.onTrace(PushLogLevel.INFO, name, message);
            }

            @Override
            public void onPageEnd(String name, String message) {
                listener.onTrace(PushLogLevel.WARN, name, message);
            }

            @Override
            public void onError(String name, String message) {
                listener.onTrace(PushLogLevel.ERROR, name, message);
            }
        };
    }
}
