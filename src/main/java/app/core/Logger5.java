/*
 * Static logging switch: warn, debug and logException do nothing unless enabled is true. Per-call
 * tags are combined with the base tag through formatTag.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

public class Logger5 {
    private static boolean enabled;
    private static String tag;

    /**
     * A null or empty suffix yields the base tag alone; otherwise both are joined by a decoded
     * format string.
     */
    private static String formatTag(String tag2) {
        if (TextUtils.isEmpty(tag2)) {
            return tag;
        }
        return String.format(StringDecoder.decode(""), new Object[]{tag, tag2});
    }

    public static void warn(String tag2, String message) {
        if (enabled) {
            Log.w(formatTag(tag2), message);
        }
    }

    public static void debug(Class cls, String message) {
        debug(cls.getSimpleName(), message);
    }

    /**
     * The empty tag makes formatTag return the base tag unchanged.
     */
    public static void debug(String message) {
        debug("", message);
    }

    public static void debug(String tag2, String message) {
        if (enabled) {
            Log.d(formatTag(tag2), message);
        }
    }

    public static void logException(Throwable e) {
        if (enabled && e != null) {
            e.printStackTrace();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
