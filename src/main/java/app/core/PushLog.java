package app.core;

import android.util.Log;

/**
 * Log of the A/B-test config code (PushManager3, ABTestService and their store): messages are
 * String.format patterns with their arguments, written when their level is at or above the set one.
 */
public final class PushLog {

    private static int level = Log.ERROR;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format, args);
    }

    public static void logException(Throwable e) {
        if (level <= Log.ERROR) {
            Log.e(PushLog.class.getSimpleName(), String.valueOf(e), e);
        }
    }

    private static void write(int priority, String tag, String format, Object... args) {
        if (priority < level || format == null) {
            return;
        }
        String message = format;
        if (args != null && args.length > 0) {
            try {
                message = String.format(format, args);
            } catch (Exception e) {
                message = format;
            }
        }
        Log.println(priority, tag, message);
    }
}
