package app.core;

/**
 * AppState.trackEvent's handler: on each tracked user event it checks the heap, and when memory is
 * low it releases the slots' cached ads and reports their count, as a low-memory callback does.
 */
public final class MemoryCheckHandler {

    public final void track(int event) {
        if (MemoryMonitor.INSTANCE.isMemoryLow()) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logWarn(StringDecoder.decode("") + event);
            }
            AppState.Companion.getInstance().reportAdCount();
        }
    }
}
