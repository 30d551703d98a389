/*
 * Writes internal errors as error-level and traces as verbose-level logcat entries, both tagged
 * "ErrorReporter".
 */
package app.core;

import android.util.Log;

/**
 * 内部错误与跟踪信息：错误写为 error 日志，跟踪写为 verbose 日志。
 */
public final class ErrorReporter {

    private static final String TAG = ErrorReporter.class.getSimpleName();

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }
}
