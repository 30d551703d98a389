/*
 * Keeps one TrackerHostConfig, null-checked at construction, for use as an EventHub hub listener.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfigHolder implements EventHub.HubListener {

    private final TrackerHostConfig config;

    public AdConfigHolder(TrackerHostConfig config) {
        Intrinsics.checkNotNull(config, StringDecoder.decode(""));
        this.config = config;
    }

}
