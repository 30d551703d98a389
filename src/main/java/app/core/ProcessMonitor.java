package app.core;

/**
 * The process's main-looper monitor as the foreground state sees it: it runs while a page of the
 * app is in front (start) and stops in the background (stop).
 */
public final class ProcessMonitor {
    public static final ProcessMonitor INSTANCE = new ProcessMonitor();
    private final Monitor monitor = new Monitor();

    private ProcessMonitor() {
    }

    public final Monitor getMonitor() {
        return monitor;
    }

    public static final class Monitor {
        private Monitor() {
        }

        public final void start() {
            TraceConfig2.Companion.resumeMonitor();
        }

        public final void stop() {
            TraceConfig2.Companion.stopMonitor();
        }
    }
}
