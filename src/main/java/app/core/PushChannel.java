package app.core;

/**
 * The channels a push token comes from; the name is what the server is told with the token.
 */
public enum PushChannel {
    FCM("fcm"),
    VIVO("vivo");

    private final String channelName;

    PushChannel(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
