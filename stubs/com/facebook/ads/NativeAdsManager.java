package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * Loads several native ads at once: loadAds() reports no fill to its listener, posted on the main
 * looper, so the app's waterfall moves on; it never holds an ad. Only the members the app calls
 * are here.
 */
public class NativeAdsManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int numAdsRequested;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Listener current = listener;
                if (current != null) {
                    current.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
