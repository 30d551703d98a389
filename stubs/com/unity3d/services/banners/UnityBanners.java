package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/* Stand-in for the Unity Ads SDK (com.unity3d.ads / com.unity3d.services.banners), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.UnityAdsManager, Unity*Ad, UntTriggerActivity). */
public final class UnityBanners {
    private static IUnityBannerListener bannerListener;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    /** Reports no fill to the banner listener, on the main looper. */
    public static void loadBanner(Activity activity, String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onUnityBannerError("stand-in SDK: no fill");
                }
            }
        });
    }
}
