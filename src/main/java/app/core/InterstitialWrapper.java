/*
 * Adapts a com.facebook.ads InterstitialAd to AdProgressTask. show forwards to the wrapped ad, and
 * destroy2 destroys it and drops the reference, after which both calls do nothing.
 */
package app.core;

import com.facebook.ads.InterstitialAd;

public final class InterstitialWrapper extends AdProgressTask {
    private InterstitialAd interstitialAd;

    public InterstitialWrapper(InterstitialAd fullScreenAd) {
        this.interstitialAd = fullScreenAd;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode2();
    }

    @Override
    public void show() {
        // A NullPointerException is printed and an IllegalStateException is dropped, so neither
        // reaches the caller.
        try {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                ad.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void destroy2() {
        if (this.interstitialAd != null) {
            try {
                InterstitialAd ad = this.interstitialAd;
                if (ad != null) {
                    ad.destroy();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Clearing the field makes repeated destroy2 calls and later show calls no-ops.
            this.interstitialAd = null;
        }
    }
}
