package app.core;

import com.crashlytics.android.Crashlytics;

/**
 * Adds to the crash report: a key and its value (such as the activity last created or resumed),
 * or an exception that was caught.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void log(String key, String value) {
        Crashlytics.setString(key, value);
    }

    public static void log(Throwable throwable) {
        Crashlytics.logException(throwable);
    }
}
