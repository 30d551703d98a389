package app.core;

import android.util.Log;

/**
 * Log lines of the keep-alive services, written only in debug builds.
 */
public final class ServiceLog {
    private static final String tag = StringDecoder.decode("");

    private ServiceLog() {
    }

    public static void info(String message) {
        if (AppHolder.services.isDebug()) {
            Log.i(tag, message);
        }
    }
}
