package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/* Stand-in for the Unity Ads SDK (com.unity3d.ads / com.unity3d.services.banners), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.UnityAdsManager, Unity*Ad, UntTriggerActivity). */
public final class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    /** Completes at once: the SDK counts as initialized; no placement ever becomes ready. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /** Nothing is ever ready: reports a show error to the listener, on the main looper. */
    public static void show(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
                }
            }
        });
    }
}
