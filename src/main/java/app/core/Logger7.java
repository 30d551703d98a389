package app.core;

import android.util.Log;

/**
 * Debug log of the keep-alive services (JobTaskScheduler, SyncJobService); writes only while
 * GlobalFlag is on.
 */
public final class Logger7 {
    private static final String TAG = "KeepAlive";

    private Logger7() {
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
