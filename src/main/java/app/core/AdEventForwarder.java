/*
 * Forwards three Google Mobile Ads listener callbacks to an AdHolder. Close becomes completed,
 * leaving the app becomes dismissed, and opening becomes opened.
 */
package app.core;

import com.google.android.gms.ads.AdListener;

public final class AdEventForwarder extends AdListener {
    final AdHolder holder;

    AdEventForwarder(AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.holder.notifyCompleted();
    }

    @Override
    public void onAdLeftApplication() {
        this.holder.notifyDismissed();
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        this.holder.notifyOpened();
    }
}
