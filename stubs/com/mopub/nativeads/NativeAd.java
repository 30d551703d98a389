package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): a loaded native ad. The stand-in never
 * fills an ad, so none is ever made. Only the members the app calls are here.
 */
public class NativeAd {

    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener moPubNativeEventListener;

    private NativeAd(BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.moPubNativeEventListener = listener;
    }

    public void destroy() {
        moPubNativeEventListener = null;
        baseNativeAd.destroy();
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
