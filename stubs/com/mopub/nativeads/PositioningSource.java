package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's source of native ad positions in a stream (com.mopub, not served
 * here). Only the members the app uses are here.
 */
public interface PositioningSource {
    void loadPositions(String adUnitId, PositioningListener listener);

    interface PositioningListener {
        void onLoad(MoPubNativeAdPositioning.MoPubClientPositioning positioning);
    }
}
