package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AppLovin SDK's incentivized (rewarded) interstitial (which the app's code names
 * IncentivizedAd); the SDK is not served here: never fills an ad. preload() reports no fill to the
 * listener, on the main looper, so the waterfall moves on. Only the members the app calls
 * (CmsNativeLoader, AdMobLoadTask).
 */
public final class IncentivizedAd {
    /** AppLovin's "no fill" error code. */
    private static final int NO_FILL = 204;

    private final String zoneId;
    private final AdEngine sdk;

    private IncentivizedAd(String zoneId, AdEngine sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static IncentivizedAd create(String zoneId, AdEngine sdk) {
        return new IncentivizedAd(zoneId, sdk);
    }

    public void preload(final AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NO_FILL);
                }
            }
        });
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public void show(Context context, NetworkRewardListener rewardListener, VideoPlaybackListener playbackListener,
                     NetworkAdDisplayListener displayListener, NetworkAdClickListener clickListener) {
    }

    /** Told when the ad's video starts and ends; never called, as nothing is shown. */
    public interface VideoPlaybackListener {
    }
}
