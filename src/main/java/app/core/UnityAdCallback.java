package app.core;

import com.unity3d.ads.UnityAds;

/** A Unity Ads fullscreen ad that UnityAdsManager tells, by its placement name, when it opens and finishes. */
public interface UnityAdCallback {
    String getName();

    void notifyOpened();

    void onAdFinished(UnityAds.FinishState finishState);
}
