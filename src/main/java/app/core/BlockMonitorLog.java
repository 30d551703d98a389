/*
 * Writes performance-monitor messages to logcat through Log.println at an explicit priority. The
 * debug, info and warn helpers fix that priority, while log accepts any android.util.Log level,
 * such as Log.ERROR.
 */
package app.core;

import android.util.Log;

/**
 * Log output of the performance monitors, by level (android.util.Log priorities).
 */
public final class BlockMonitorLog {
    public static final BlockMonitorLog INSTANCE = new BlockMonitorLog();

    private BlockMonitorLog() {
    }

    public final void log(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    public final void debug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public final void info(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public final void warn(String tag, String message) {
        log(Log.WARN, tag, message);
    }
}
