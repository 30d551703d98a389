/*
 * Keeps one process-wide MainLooperMonitor behind a synchronized Companion: the first start builds
 * and installs it from a Builder, and later calls only stop and restart its watchdog. The Builder
 * is a settings holder whose defaults are 100 for the report limit and the threshold, 80 for load,
 * a 1000 ms window and a 50 ms interval; bufferSize and flags start at 0 and configDir at null
 * until set. Calls to pause, resume or stop made before the first start do nothing.
 */
package app.core;

import android.content.Context;

/**
 * The main-looper monitor: its settings (Builder), the kinds of slow messages it reports
 * (EventType), how a stack frame is classed (Category), and the running monitor (Companion).
 */
public final class TraceConfig2 {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all Companion methods and guarded by their lock on the single Companion; it is
     * only assigned in start and never set back to null, so the monitor lives as long as the
     * process.
     */
    private static MainLooperMonitor looperMonitor;

    private TraceConfig2() {
    }

    public enum EventType {
        NORMAL,
        API,
        ROOT,
        FREEZE
    }

    public enum Category {
        INAPP,
        INAPP_WILDCARD,
        SYSTEM
    }

    public static final class Builder {
        private String configDir;
        private int bufferSize;
        private int reportLimit = 100;
        private int thresholdMs = 100;
        private int flags;
        private int loadThreshold = 80;
        private int windowMs = 1000;
        /**
         * Only intervalMs has no setter, so it stays 50 for every Builder.
         */
        private long intervalMs = 50L;

        private Builder() {
        }

        /**
         * The constructor is private, so every Builder starts from the defaults above.
         */
        public static Builder create() {
            return new Builder();
        }

        public final Builder setPath(String path) {
            this.configDir = path;
            return this;
        }

        public final Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public final String getConfigDir() {
            return configDir;
        }

        public final int getReportLimit() {
            return reportLimit;
        }

        public final void setReportLimit(int reportLimit) {
            this.reportLimit = reportLimit;
        }

        public final int getThresholdMs() {
            return thresholdMs;
        }

        public final void setThresholdMs(int thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        public final int getFlags() {
            return flags;
        }

        public final void setFlags(int flags) {
            this.flags = flags;
        }

        public final int getLoadThreshold() {
            return loadThreshold;
        }

        public final void setLoadThreshold(int loadThreshold) {
            this.loadThreshold = loadThreshold;
        }

        public final int getWindowMs() {
            return windowMs;
        }

        public final void setWindowMs(int windowMs) {
            this.windowMs = windowMs;
        }

        public final long getIntervalMs() {
            return intervalMs;
        }

        @Override
        public String toString() {
            // Lists every field, including the fixed interval.
            return "Builder{configDir=" + configDir + ", bufferSize=" + bufferSize + ", reportLimit=" + reportLimit
                    + ", thresholdMs=" + thresholdMs + ", flags=" + flags + ", loadThreshold=" + loadThreshold
                    + ", windowMs=" + windowMs + ", intervalMs=" + intervalMs + "}";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        // Installs the monitor on the main looper once; later calls restart its watchdog.
        public final synchronized void start(Context context, Builder config, ConfigSource sink, LooperTraceListener listener, boolean loadSaved) {
            // Only the first call uses context, config, sink, listener and loadSaved; settings
            // passed on later calls have no effect.
            if (looperMonitor == null) {
                looperMonitor = new MainLooperMonitor(context, config, sink, listener, loadSaved);
                looperMonitor.install();
            } else {
                looperMonitor.start();
            }
        }

        // Called when a pending stop is cancelled: the watchdog restarts, dropping the samples taken so far.
        public final synchronized void pauseMonitor() {
            if (looperMonitor != null) {
                looperMonitor.stop();
                looperMonitor.start();
            }
        }

        public final synchronized void resumeMonitor() {
            if (looperMonitor != null) {
                looperMonitor.start();
            }
        }

        public final synchronized void stopMonitor() {
            if (looperMonitor != null) {
                looperMonitor.stop();
            }
        }
    }
}
