/*
 * Each constant reports source type 4, supports multiple floors and needs a placement id.
 * createLoadImpl and getPlatform map the constant to its network's loader and platform by a
 * switch, and adm is served by the default branch of each.
 */
package app.core;

/**
 * The incentive (rewarded video) ad sources of the ad networks: each makes the rewarded load task
 * of its network and stops working once blocked.
 */
public enum AdCore implements LoadSourceProvider {
    adm,
    alv,
    vg,
    unt;

    /**
     * volatile so a block on one thread is seen by canWork on others. Only block writes it and
     * nothing here clears it, so a blocked source stays off.
     */
    private volatile boolean blocked;

    public final void block() {
        blocked = true;
    }

    @Override
    public int getSourceType() {
        return 4;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public boolean supportMultiFloor() {
        return true;
    }

    @Override
    public boolean needPlacement() {
        return true;
    }

    @Override
    public boolean canWork() {
        return !blocked;
    }

    @Override
    public AdTask createLoadImpl(int platform, String placementId, BannerSize bannerSize) {
        switch (this) {
            case alv:
                return new CmsNativeLoader(platform, placementId);
            case vg:
                return new ServerRequest(platform, placementId);
            case unt:
                return new VungleRewardedAd(platform, placementId);
            default:
                return new RewardedVideoProvider(platform, placementId);
        }
    }

    @Override
    public PlatformAdapter getPlatform() {
        switch (this) {
            case alv:
                return AdPlatform.alv;
            case vg:
                return AdPlatform.vg;
            case unt:
                return AdPlatform.unt;
            default:
                return AdPlatform.AM;
        }
    }
}
