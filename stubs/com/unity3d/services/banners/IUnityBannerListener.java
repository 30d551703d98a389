package com.unity3d.services.banners;

import android.view.View;

/* Stand-in for the Unity Ads SDK (com.unity3d.ads / com.unity3d.services.banners), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.UnityAdsManager, Unity*Ad, UntTriggerActivity). */
public interface IUnityBannerListener {
    void onUnityBannerLoaded(String placementId, View view);

    void onUnityBannerUnloaded(String placementId);

    void onUnityBannerShow(String placementId);

    void onUnityBannerClick(String placementId);

    void onUnityBannerHide(String placementId);

    void onUnityBannerError(String message);
}
