/*
 * The settings are only kept in private fields with no getters, whereas the SDK's class has public
 * getters for them.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): it never
 * fills an ad. Settings of a native ad request. Only the members the app calls are here.
 */
public final class NativeAdOptions {

    private final boolean returnUrlsForImageAssets;
    private final int imageOrientation;
    private final VideoOptions videoOptions;
    private final int adChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.videoOptions = builder.videoOptions;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static final class Builder {
        private boolean returnUrlsForImageAssets;
        private int imageOrientation;
        private VideoOptions videoOptions;
        private int adChoicesPlacement = 1;

        public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        public Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
