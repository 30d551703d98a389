/*
 * Vungle loader that reports AdCore.unt as its format. When loadAd finds a cached ad, load
 * dispatches a new UnityInterstitialAd through dispatchItem.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VungleRewardedAd extends FullscreenAdBase {

    public VungleRewardedAd(int priority, String placement) {
        super(priority, placement);
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return (LoadSourceProvider) AdCore.unt;
    }

    @Override
    public void load() {
        UnityInterstitialAd task = new UnityInterstitialAd();
        dispatchItem((AdBase) task);
    }
}
