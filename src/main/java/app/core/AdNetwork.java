/*
 * Every constant reports source type 1, and only cms opts out of multiple floors and placement
 * ids. createLoadImpl and getPlatform pick the network's loader and platform by switch, with cms
 * on the default branch of each. A constant without its own case therefore falls to the cms loader
 * and platform.
 */
package app.core;

/**
 * The embedded (native) ad sources of the ad networks: each makes the load task of its network and
 * stops working once blocked (after a crash in its code or an internal error of its SDK).
 */
public enum AdNetwork implements LoadSourceProvider {
    AM,
    fb,
    mp,
    mtg,
    flr,
    cms;

    /**
     * volatile so a block on one thread is seen by canWork on any other; nothing here resets it.
     */
    private volatile boolean blocked;

    public final void block() {
        blocked = true;
    }

    /**
     * Same effect as block: an internal error disables this source for the rest of the process.
     */
    public final void onInternalError() {
        block();
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public boolean supportMultiFloor() {
        // For example, cms.supportMultiFloor() is false while fb.supportMultiFloor() is true;
        // needPlacement follows the same rule.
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
            case AM:
                return new NativeAdProvider(platform, placementId);
            case fb:
                return new NativeAdLoader(platform, placementId);
            case mp:
                return new MoPubNativeAdProvider(platform, placementId);
            case mtg:
                return new MyTargetNativeAdProvider(platform, placementId);
            case flr:
                return new FlurryNativeAdapter(platform, placementId);
            default:
                return new CmsRewardLoader(platform, placementId);
        }
    }

    @Override
    public PlatformAdapter getPlatform() {
        switch (this) {
            case AM:
                return AdPlatform.AM;
            case fb:
                return AdPlatform.fb;
            case mp:
                return AdPlatform.mp;
            case mtg:
                return AdPlatform.mtg;
            case flr:
                return AdPlatform.flr;
            default:
                return AdPlatform.cms;
        }
    }
}
