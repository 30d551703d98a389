package com.mopub.common;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): the initialisation settings, holding the
 * ad unit id the SDK is started with. It never fills an ad. Only the members the app calls are here.
 */
public class SdkConfiguration {

    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {

        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
