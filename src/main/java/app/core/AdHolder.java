/*
 * Wraps a Google Mobile Ads InterstitialAd as an AdProgressTask. show displays the ad, and
 * destroy2 drops the reference, after which show does nothing.
 */
package app.core;

import com.google.android.gms.ads.InterstitialAd;

public final class AdHolder extends AdProgressTask {

    private InterstitialAd callback;

    public AdHolder(InterstitialAd callback) {
        this.callback = callback;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getInterstitialType();
    }

    @Override
    public void show() {
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public void destroy2() {
        callback = null;
    }
}
