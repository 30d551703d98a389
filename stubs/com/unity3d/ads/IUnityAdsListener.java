package com.unity3d.ads;

/* Stand-in for the Unity Ads SDK (com.unity3d.ads / com.unity3d.services.banners), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.UnityAdsManager, Unity*Ad, UntTriggerActivity). */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
