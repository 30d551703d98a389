package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): what a native request asks for. The
 * stand-in never fills an ad. Only the members the app calls are here.
 */
public class RequestParameters {

    private final EnumSet<NativeAdAsset> desiredAssets;

    private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        this.desiredAssets = desiredAssets;
    }

    public enum NativeAdAsset {
        TITLE,
        TEXT,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION_TEXT
    }

    public static final class Builder {

        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(desiredAssets);
        }
    }
}
