/*
 * Loads one AdMob interstitial for the task's placement. loadAd requests consent, then builds the
 * request with the app name as agent plus the consent extras, and waits for the listener. On
 * failure the ad is dropped and the error code is dispatched twice, once as a named value and once
 * as a code. On success wrapLoadedAd wraps the loaded ad in an AdHolder and moves its listener to
 * an AdEventForwarder before the holder is dispatched.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobInterstitialLoader extends AdTask {
    /**
     * Set on each loadAd and cleared on failure; wrapLoadedAd reads it.
     */
    private InterstitialAd ad;

    public AdMobInterstitialLoader(int i, String str) {
        super(i, str);
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 4;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdTypes.am;
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        ConsentManager.INSTANCE.requestConsent(getPlacement());
        // The application context keeps the ad from holding on to the calling activity.
        Context applicationContext = context.getApplicationContext();
        InterstitialAd interstitialAd = new InterstitialAd(applicationContext);
        this.ad = interstitialAd;
        interstitialAd.setAdUnitId(getPlacement());
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSdk.INSTANCE.getAppName())) {
            builder.setRequestAgent(AdSdk.INSTANCE.getAppName());
        }
        ConsentManager.INSTANCE.applyConsentExtras(builder);
        AdRequest build = builder.build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdMobInterstitialLoader.this.ad = null;
                AdMobInterstitialLoader.this.dispatchNamedValue(StringDecoder.decode(""), errorCode);
                AdMobInterstitialLoader.this.dispatchCode(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdHolder adHolder = AdMobInterstitialLoader.this.wrapLoadedAd();
                if (adHolder != null) {
                    AdMobInterstitialLoader.this.dispatchItem(adHolder);
                } else {
                    // Reached when the ad was cleared, or reports not loaded, by the time this
                    // callback runs, so a message is dispatched instead of an item.
                    AdMobInterstitialLoader.this.dispatchMessage(StringDecoder.decode(""));
                }
            }
        });
        // Exceptions that loadAd throws synchronously go to dispatchError rather than to the
        // listener callbacks.
        try {
            interstitialAd.loadAd(build);
        } catch (Exception e) {
            e.printStackTrace();
            dispatchError(e);
        }
    }

    private final AdHolder wrapLoadedAd() {
        InterstitialAd interstitialAd = this.ad;
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            return null;
        }
        AdHolder adHolder = new AdHolder(interstitialAd);
        // Replacing the load listener sends this ad's later events to a forwarder bound to the
        // holder.
        interstitialAd.setAdListener(new AdEventForwarder(adHolder));
        return adHolder;
    }
}
