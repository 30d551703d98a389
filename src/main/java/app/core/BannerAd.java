package app.core;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAd extends AdTask {

    public BannerAd(int i, String str) {
        super(i, str);
        Intrinsics.checkNotNull(str, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 22;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdNetworkIds.unt;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    public final String getPlacementId() {
        return super.getPlacement();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));

        UnityAdsManager.INSTANCE.getInstance().loadBanner(this);
    }

    @Override
    public void reset() {
    }

    public final void onBannerLoaded(View view) {
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));

        BannerViewHolder viewHolder = new BannerViewHolder(view);
        super.dispatchItem(viewHolder);
        UnityAdsManager.INSTANCE.getInstance().registerBanner(viewHolder);
    }

    public final void fail(String str) {
        Intrinsics.checkNotNull(str, StringDecoder.decode(""));

        super.dispatchMessage(str);
    }
}
