package app.core;

public class DebugLog {
    private static final String TAG = StringDecoder.decode("");

    public static final DebugLog INSTANCE = new DebugLog();

    // Logging is off in this build (logDebug and logInfo print nothing), so is debug output.
    public boolean isDebug() {
        return false;
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }
}
