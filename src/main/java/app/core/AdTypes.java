/*
 * Each constant supplies the interstitial loader class and the platform adapter of one network,
 * chosen by a switch on the constant. It also carries its own blocked flag, which canWork reads.
 */
package app.core;

/**
 * The popup (interstitial) ad sources of the ad networks: each makes the interstitial load task of
 * its network and stops working once blocked.
 */
public enum AdTypes implements LoadSourceProvider {
    am,
    fb,
    alv,
    vg,
    INTERSTITIAL,
    AMZ,
    cms;

    /**
     * Volatile, so a block() on one thread is seen by canWork on other threads. Enum constants are
     * single instances, so the flag holds for the whole process, and nothing here clears it again.
     */
    private volatile boolean blocked;

    public final void block() {
        blocked = true;
    }

    @Override
    public int getSourceType() {
        // Every constant reports source type 3.
        return 3;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public boolean supportMultiFloor() {
        // cms is the only constant without multi-floor support; needPlacement below excludes it
        // the same way.
        return this != cms;
    }

    @Override
    public boolean needPlacement() {
        return this != cms;
    }

    @Override
    public boolean canWork() {
        return !blocked;
    }

    @Override
    public AdTask createLoadImpl(int platform, String placementId, BannerSize bannerSize) {
        switch (this) {
            case am:
                return new AdMobInterstitialLoader(platform, placementId);
            case fb:
                return new InterstitialAdLoader(platform, placementId);
            case alv:
                return new ThreadedAdLoader(platform, placementId);
            case vg:
                return new VungleMutedAdLoader(platform, placementId);
            case INTERSTITIAL:
                return new VungleInterstitialAd(platform, placementId);
            case AMZ:
                return new AmazonInterstitialProvider(platform, placementId);
            // The default branch serves cms. A constant added without its own case would also get
            // CmsVideoLoader here and AdPlatform.cms below.
            default:
                return new CmsVideoLoader(platform, placementId);
        }
    }

    @Override
    public PlatformAdapter getPlatform() {
        switch (this) {
            case am:
                return AdPlatform.AM;
            case fb:
                return AdPlatform.fb;
            case alv:
                return AdPlatform.alv;
            case vg:
                return AdPlatform.vg;
            case INTERSTITIAL:
                return AdPlatform.unt;
            case AMZ:
                return AdPlatform.amz;
            default:
                return AdPlatform.cms;
        }
    }
}
