package app.core;

public final class FullscreenAd extends AdBase2 implements ImageTargetCompat {

    private final AbstractAdBase ad;

    public FullscreenAd(final TrackerConfig2 trackerConfig, final AdBase ad,
                        final long adUnit, final int i) {
        super(trackerConfig, ad, adUnit, i);
        Preconditions.checkNotNull(trackerConfig, StringDecoder.decode(""));
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        this.ad = (AbstractAdBase) ad;
    }
}
