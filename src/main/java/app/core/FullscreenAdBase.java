package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Unity Ads fullscreen (interstitial or rewarded) load task: UnityAdsManager loads its
 * placement and tells it when the placement is ready or failed; the subclass then hands out its ad.
 */
public abstract class FullscreenAdBase extends AdTask {

    public FullscreenAdBase(int priority, String placement) {
        super(priority, placement);
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 22;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));

        UnityAdsManager.INSTANCE.getInstance().loadInterstitial(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onRelease() {
        UnityAdsManager.INSTANCE.getInstance().removeInterstitial(this);
    }

    public final void notifyCompleted() {
        load();
    }

    public final void fail(String str) {
        Intrinsics.checkNotNull(str, StringDecoder.decode(""));

        super.dispatchMessage(str);
    }

    public abstract void load();
}
