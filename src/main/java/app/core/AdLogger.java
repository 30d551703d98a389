package app.core;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

/**
 * Simple logging singleton using the Android Log framework.
 * Provides various levels of log messages and tagging options.
 */
public final class AdLogger {
    public static final AdLogger instance = new AdLogger();
    private static String tag = StringDecoder.decode("");

    private AdLogger() {
    }

    public final void logInfo(String message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.i(tag, message);
    }

    public final void logDebug(String message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.d(tag, message);
    }

    public final void logWarn(String message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.w(tag, message);
    }

    public final void logError(String message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.e(tag, message);
    }

    public final void logInfoWithTag(String overwriteTag, String message) {
        Intrinsics.checkNotNullParameter(overwriteTag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.i(overwriteTag, message);
    }

    public final void logDebugWithTag(String overwriteTag, String message) {
        Intrinsics.checkNotNullParameter(overwriteTag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.d(overwriteTag, message);
    }

    public final void logDebugWithTag(Tagged tagged, String message) {
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.d(tag, formatMessage(tagged, message));
    }

    public final void logInfoSource(Tagged tagged, String message) {
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.i(tag, formatMessage(tagged, message));
    }

    public final void logWarnSource(Tagged tagged, String message) {
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.w(tag, formatMessage(tagged, message));
    }

    public final void logErrorSource(Tagged tagged, String message) {
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        Log.e(tag, formatMessage(tagged, message));
    }

    private final String formatMessage(Tagged tagged, String actual) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(tagged.getMode());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(actual);
        return stringBuilder.toString();
    }

    static {
        tag = StringDecoder.decode("");
    }
}
