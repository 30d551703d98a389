package app.core;

public class DebugLog {
    private static final String TAG = StringDecoder.decode("");

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }
}
