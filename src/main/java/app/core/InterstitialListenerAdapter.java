package app.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Attached to a loaded interstitial by InterstitialAdLoader.wrapLoadedAd. It forwards click,
 * display and dismiss events to the wrapper. Load, error and impression callbacks do nothing here,
 * since loading has already been reported by the loader.
 */
public final class InterstitialListenerAdapter implements InterstitialAdListener {
    final InterstitialWrapper wrapper;

    InterstitialListenerAdapter(InterstitialWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdClicked(Ad ad) {
        wrapper.notifyDismissed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        wrapper.notifyOpened();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        wrapper.notifyCompleted();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
