package app.core;

/**
 * The config values the server sends (the A/B config behind PushManager3), by key; null when the
 * config holds none or isn't read yet. EventParams reads the event report address from it.
 */
final class ServerConfig {
    private ServerConfig() {
    }

    static String getValue(String key) {
        return PushManager3.getInstance().getValue(key, null);
    }
}
