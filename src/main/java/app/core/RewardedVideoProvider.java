/*
 * Loads Google rewarded video ads through the SDK's shared RewardedVideoAd instance and reports
 * results to the AdTask base. While the static loaded flag set through Companion.setLoaded is
 * true, every provider skips loading and dispatches a message instead. Otherwise loadAd sets a
 * listener, builds a request with the app name and consent extras, and loads the placement. A
 * loaded ad is wrapped in RewardedVideoAdAdapter and dispatched on the main thread, and a failure
 * dispatches the SDK's error code.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoProvider extends AdTask {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared by all providers; within this class only setLoaded changes it.
     */
    private static boolean loaded;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setLoaded(boolean loaded) {
            RewardedVideoProvider.setLoaded(loaded);
        }
    }

    public RewardedVideoProvider(int position, String unitId) {
        super(position, unitId);
        Intrinsics.checkNotNullParameter(unitId, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 4;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdCore.adm;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Returns the main Looper, the same thread on which the load callback posts its result.
     */
    @Override public Looper getLooper2() {
        return Looper.getMainLooper();
    }

    @Override public void reset() {}

    @Override
    public void loadAd(Context context, int width) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // Consent is requested before the loaded check, so it is requested even when loading is
        // skipped.
        ConsentManager.INSTANCE.requestConsent(getPlacement());
        if (loaded) {
            dispatchMessage(StringDecoder.decode(""));
            return;
        }
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        Intrinsics.checkNotNullExpressionValue(rewardedVideoAd, StringDecoder.decode(""));
        // Only load success and load failure are handled here; the playback and reward callbacks
        // do nothing.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Hand the loaded ad over on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        reportLoaded(RewardedVideoProvider.this, new RewardedVideoAdAdapter(rewardedVideoAd));
                    }
                });
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                reportErrorCode(RewardedVideoProvider.this, errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewarded(RewardItem reward) {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSdk.INSTANCE.getAppName())) {
            builder.setRequestAgent(AdSdk.INSTANCE.getAppName());
        }
        ConsentManager.INSTANCE.applyConsentExtras(builder);
        try {
            // Exceptions thrown while the load is starting go to dispatchError and not to the
            // listener.
            rewardedVideoAd.loadAd(getPlacement(), builder.build());
        } catch (Exception e) {
            dispatchError(e);
        }
    }

    /**
     * These static helpers let the anonymous listener and the Runnable call the dispatch methods
     * on the given provider.
     */
    public static final void reportErrorCode(RewardedVideoProvider $receiver, int code) {
        $receiver.dispatchCode(code);
    }

    public static final void reportLoaded(RewardedVideoProvider $receiver, AdBase ad) {
        $receiver.dispatchItem(ad);
    }

    /**
     * Backs Companion.setLoaded; the new value takes effect on the next loadAd of any provider.
     */
    public static final void setLoaded(boolean z) {
        loaded = z;
    }
}
