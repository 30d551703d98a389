/*
 * Loads Amazon interstitial ads and reports each result to the AdTask base. A successful load is
 * wrapped in an AmazonInterstitialAd and passed to dispatchItem, and a failure becomes a text
 * message for dispatchMessage. Each loadAd call builds a new InterstitialAd with its own listener.
 * A shown ad registers itself through setAd. openIntent then treats any intent not aimed at the
 * SDK's AdActivity as leaving the ad, and tells that ad it was dismissed.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AmazonInterstitialProvider extends AdTask {
    /**
     * Held weakly so that a shown ad no longer referenced elsewhere can be collected; it is set
     * only by setAd.
     */
    private WeakReference<AmazonInterstitialAd> adRef;
    public AmazonInterstitialProvider(int position, String unitId) {
        super(position, unitId);
        Intrinsics.checkNotNullParameter(unitId, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 23;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdTypes.AMZ;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override  public void reset() {}

    @Override
    public void loadAd(Context context, int width) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                Intrinsics.checkNotNullParameter(adProperties, StringDecoder.decode(""));
                AmazonInterstitialAd amazonInterstitialAd = new AmazonInterstitialAd(interstitialAd, AmazonInterstitialProvider.this);
                reportLoaded(AmazonInterstitialProvider.this, amazonInterstitialAd);
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                if (adError != null) {
                    // The message joins the error code's enum name and the SDK message with a
                    // decoded separator; a null error reports an empty message instead.
                    reportError(AmazonInterstitialProvider.this, adError.getCode().name() + StringDecoder.decode("") + adError.getMessage());

                } else {
                    reportError(AmazonInterstitialProvider.this, "");
                }

            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * These static helpers let the anonymous listener reach the dispatch methods on the provider
     * instance passed as $receiver.
     */
    public static final void reportLoaded(AmazonInterstitialProvider $receiver, AdBase ad) {
        $receiver.dispatchItem(ad);
    }

    public static final void reportError(AmazonInterstitialProvider $receiver, String msg) {
        $receiver.dispatchMessage(msg);
    }

    public final void setAd(AmazonInterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, StringDecoder.decode(""));
        this.adRef = new WeakReference<>(ad);
    }

    @Override
    public void openIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        super.openIntent(context, intent);
        if (adRef != null) {
            ComponentName componentName = intent.getComponent();
            // An intent with no component, or whose class name differs from AdActivity when case
            // is ignored, counts as leaving the ad. The base openIntent has already run in every
            // case.
            if (componentName == null || !StringsKt.equals(AdActivity.class.getName(), componentName.getClassName(), true)) {
                AmazonInterstitialAd interstitialAd = adRef != null ? (AmazonInterstitialAd) adRef.get() : null;
                if (interstitialAd != null) {
                    interstitialAd.notifyDismissed();
                }
            }
        }
    }
}
