package app.core;

public final class VungleRewardedAd extends FullscreenAdBase {

    public VungleRewardedAd(int priority, String placement) {
        super(priority, placement);
        Preconditions2.checkNotNull(placement, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return (LoadSourceProvider) AdFormats.REWARDED;
    }

    @Override
    public void load() {
        UnityInterstitialAd task = new UnityInterstitialAd();
        dispatchItem((LoadedAd) task);
    }
}
