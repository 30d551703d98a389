package app.core;

public final class AdConfigHolder implements EventHub.HubListener {

    private final TrackerConfig3 config;

    public AdConfigHolder(TrackerConfig3 config) {
        Preconditions2.checkNotNull(config, StringDecoder.decode(""));
        this.config = config;
    }

}
