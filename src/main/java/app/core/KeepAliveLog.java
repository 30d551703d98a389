package app.core;

import android.util.Log;

/**
 * Debug log of the keep-alive services (JobTaskScheduler, SyncJobService); writes only while
 * GlobalFlag is on.
 */
public final class KeepAliveLog {
    private static final String TAG = "KeepAlive";

    private KeepAliveLog() {
    }

    public static void info(String message) {
        logInfo(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        if (GlobalFlag.isEnabled()) {
            Log.i(tag, message);
        }
    }
}
