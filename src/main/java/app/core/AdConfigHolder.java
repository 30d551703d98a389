package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfigHolder implements EventHub.HubListener {

    private final TrackerConfig3 config;

    public AdConfigHolder(TrackerConfig3 config) {
        Intrinsics.checkNotNull(config, StringDecoder.decode(""));
        this.config = config;
    }

}
