package app.core;

/**
 * Watches the app's own heap once AppState enables it: memory counts as low when the used heap
 * is above nine tenths of what the runtime may use, and then no ad is shown or loaded.
 */
public final class MemoryMonitor {
    public static final MemoryMonitor INSTANCE = new MemoryMonitor();

    private volatile boolean enabled;

    private MemoryMonitor() {
    }

    public final void enable() {
        enabled = true;
    }

    public final boolean isMemoryLow() {
        if (!enabled) {
            return false;
        }
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return used > runtime.maxMemory() / 10 * 9;
    }
}
