/*
 * Wraps a loaded Amazon InterstitialAd so the rest of the code can show it and learn when it
 * closes. The constructor installs a listener that reacts only to dismissal, by calling
 * notifyCompleted. show registers this object with its provider and then displays the ad.
 * getAdType reports the Amazon type code from EventCodes.
 */
package app.core;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class AmazonInterstitialAd extends AdProgressTask {

    private final AmazonInterstitialProvider adapter;
    private final InterstitialAd ad;
    public AmazonInterstitialAd(InterstitialAd ad, AmazonInterstitialProvider adapter) {
        super();
        Intrinsics.checkNotNullParameter(ad, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adapter, StringDecoder.decode(""));
        this.ad = ad;
        this.adapter = adapter;
        this.ad.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
                notifyCompleted();
            }
        });
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getAmazonType();
    }

    @Override
    public void show() {
        // This must come before showAd so that the provider's openIntent can already find this ad
        // through its weak reference while the ad is on screen.
        adapter.setAd(this);
        ad.showAd();
    }

    @Override
    public void destroy2() {
    }


}
