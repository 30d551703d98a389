package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AdInfoAdapter implements InfoEntry {

    private final AdConfig2 delegate;

    public AdInfoAdapter(AdConfig2 imageMetadata) {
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
