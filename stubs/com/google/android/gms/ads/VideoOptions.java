package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): it never
 * fills an ad. Video settings of a native ad request. Only the members the app calls are here.
 */
public final class VideoOptions {

    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
