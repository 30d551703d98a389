/*
 * Loads a rewarded ad through the ad engine for this task's placement and hands it back wrapped in
 * AdMobLoadTask. loadAd turns on muting in the engine's config and syncs consent before it creates
 * and preloads the ad. On success the wrapper is dispatched as an item, and on failure the integer
 * error code is dispatched.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class CmsNativeLoader extends AdTask {
    @Override
    public LoadSourceProvider getFormat() {
        return AdCore.alv;
    }

    @Override
    public void loadAd(final Context context, int requestId) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        final AdEngine instance = AdEngine.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, StringDecoder.decode(""));
        final AdConfig settings = instance.getConfig();
        Intrinsics.checkNotNullExpressionValue(settings, StringDecoder.decode(""));
        // The mute setting is written to the config object returned by the engine, not to this one
        // request.
        settings.setMuted(true);
        ConsentSync.INSTANCE.syncConsent();
        // Consent is synced before the ad is created, so the preload runs with the updated consent
        // flag.
        final IncentivizedAd loader = IncentivizedAd.create(this.getPlacement(), instance);
        loader.preload((AdLoadListener)(new AdLoadListener() {
            @Override
            public void onLoaded(NetworkAd ad) {
                Intrinsics.checkNotNullExpressionValue(loader, StringDecoder.decode(""));
                AdMobLoadTask admob = new AdMobLoadTask(loader);
                CmsNativeLoader.onLoaded(CmsNativeLoader.this, (AdBase)admob);
            }

            @Override
            public void onError(int code) {
                onFailed(CmsNativeLoader.this, code);
            }
        }));
    }
    @Override
    public boolean isReady() {
        // Always reports not ready, so callers get results only through dispatchItem or
        // dispatchCode.
        return false;
    }
    @Override
    public void reset() {
    }
    @Override
    public long getTimeout() {
        return 0L;
    }
    @Override
    public int getCacheSize() {
        return 20;
    }
    public CmsNativeLoader(int key, String placement) {
        super(key, placement);
        Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
    }
    public static final void onFailed(CmsNativeLoader loader, int code) {
        loader.dispatchCode(code);
    }

    public static final void onLoaded(CmsNativeLoader loader, AdBase ad) {
        loader.dispatchItem(ad);
    }
}
