package app.core;

public class DebugLog {
    private static final String TAG = StringDecoder.decode("");

    public static final DebugLog INSTANCE = new DebugLog();

    // Debug output follows the tracker's configuration.
    public boolean isDebug() {
        TrackerConfig3 config = Tracker.INSTANCE.getConfig();
        return config != null && config.isDebug();
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }
}
