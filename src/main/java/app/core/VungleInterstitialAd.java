/*
 * Interstitial-format Vungle loader. When loadAd finds a cached ad, load dispatches a new
 * UnityRewardedAd through dispatchItem.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VungleInterstitialAd extends FullscreenAdBase {

    public VungleInterstitialAd(int priority, String placement) {
        super(priority, placement);
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return (LoadSourceProvider) AdTypes.INTERSTITIAL;
    }

    @Override
    public void load() {
        UnityRewardedAd task = new UnityRewardedAd();
        dispatchItem((AdBase) task);
    }
}
