/*
 * A singleton that writes info-level messages to the Android log under the given tag, after Kotlin
 * null checks on both arguments. ENABLED is fixed at false; isEnabled only reports it, and log
 * does not consult it.
 */
package app.core;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class Logger9 {
    public static final Logger9 INSTANCE;
    private static final boolean ENABLED;

    static {
        ENABLED = false;
        INSTANCE = new Logger9();
    }

    private Logger9() {
    }

    public final boolean isEnabled() {
        return ENABLED;
    }

    public final void log(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode("QlkD"));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode("W0sD"));
        Log.i(tag, message);
    }
}
