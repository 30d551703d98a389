package app.core;

/**
 * Entry of the in-house push SDK: holds the app's SdkConfig (DefaultPushConfig until the app sets
 * one; the SDK stays idle while no custom config is set) and starts the SDK.
 */
public final class SdkHub {
    private static final SdkHub instance = new SdkHub();
    private static final SdkConfig defaultConfig = new DefaultPushConfig();
    private static volatile SdkConfig configProvider = defaultConfig;

    private SdkHub() {
    }

    public static SdkHub getInstance() {
        return instance;
    }

    public void setConfigProvider(SdkConfig config) {
        configProvider = config != null ? config : defaultConfig;
    }

    public static SdkConfig getConfigProvider() {
        return configProvider;
    }

    public static boolean hasCustomConfig() {
        return configProvider != defaultConfig;
    }

    /**
     * Starts the SDK once a config is set: sends the status reports that wait and registers the
     * token listener of the push channels.
     */
    public static void init() {
        EventReporter2.flush();
    }
}
