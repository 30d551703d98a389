package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoProvider extends AdTask {
    public static final Companion Companion = new Companion(null);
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

    @Override public Looper getCallbackLooper() {
        return Looper.getMainLooper();
    }

    @Override public void reset() {}

    @Override
    public void loadAd(Context context, int width) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        ConsentManager.INSTANCE.requestConsent(getPlacement());
        if (loaded) {
            dispatchMessage(StringDecoder.decode(""));
            return;
        }
        final RewardedVideo rewardedVideoAd = MobileAdsRuntime.getRewardedVideoAd(context);
        Intrinsics.checkNotNullExpressionValue(rewardedVideoAd, StringDecoder.decode(""));
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener() {
            @Override
            public void onLoaded() {
                // Hand the loaded ad over on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        reportLoaded(RewardedVideoProvider.this, new RewardedVideoWrapper(rewardedVideoAd));
                    }
                });
            }

            @Override
            public void onFailedToLoad(int errorCode) {
                reportErrorCode(RewardedVideoProvider.this, errorCode);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onOpened() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onRewarded(RewardInfo reward) {
            }
        });
        LoadRequest.Builder builder = new LoadRequest.Builder();
        if (!TextUtils.isEmpty(AdSdk.INSTANCE.getAppName())) {
            builder.setAppName(AdSdk.INSTANCE.getAppName());
        }
        ConsentManager.INSTANCE.applyConsentExtras(builder);
        try {
            rewardedVideoAd.loadAd(getPlacement(), builder.build());
        } catch (Exception e) {
            dispatchError(e);
        }
    }

    public static final void reportErrorCode(RewardedVideoProvider $receiver, int code) {
        $receiver.dispatchCode(code);
    }

    public static final void reportLoaded(RewardedVideoProvider $receiver, AdBase ad) {
        $receiver.dispatchItem(ad);
    }

    public static final void setLoaded(boolean z) {
        loaded = z;
    }
}
