package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's interstitial (com.mopub, not served here). It never fills an ad:
 * nothing is ever shown, so the listener's shown / clicked / dismissed callbacks never run.
 * Only the members the app calls are here.
 */
public class MoPubInterstitial {

    private InterstitialAdListener interstitialAdListener;

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    /** Nothing was ever loaded, so nothing is shown. */
    public void show() {
    }

    public void destroy() {
        interstitialAdListener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
