/*
 * Gates output by a static level: debug writes through Log.d when logLevel is at most 1, and warn
 * writes through Log.w when it is at most 3. logLevel starts at 0 and nothing here changes it, so
 * both pass.
 */
package app.core;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    private static int logLevel;
    private static final String TAG = StringDecoder.decode("RUEL");

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void debug(String str) {
        debug(TAG, str);
    }

    public static final void debug(String str, String str2) {
        // Only the tag is null-checked; the message goes to Log as given.
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("QlkD"));
        if (logLevel <= 1) {
            Log.d(str, str2);
        }
    }

    // A message with the count it is about, at debug level.
    public final void log(String str, int count) {
        debug(TAG, str + count);
    }

    public static final void warn(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode("QlkD"));
        if (logLevel <= 3) {
            Log.w(str, str2);
        }
    }
}
