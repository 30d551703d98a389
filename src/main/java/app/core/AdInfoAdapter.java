package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AdInfoAdapter implements InfoEntry {

    private final AdSdkSettings delegate;

    public AdInfoAdapter(AdSdkSettings imageMetadata) {
        Intrinsics.checkNotNull(imageMetadata, StringDecoder.decode(""));
        this.delegate = imageMetadata;
    }

    @Override
    public String getKey() {
        return this.delegate.getTag();
    }

    @Override
    public String getValue() {
        return this.delegate.getColor();
    }
}
