/*
 * Every constant reports source type 2, and cms_bn and cms_vd need neither a placement id nor
 * multiple floors. createLoadImpl passes the slot's banner size only to the fb, mp and amz_bn
 * loaders, and am reaches the default branch, which returns null. getPlatform maps am to the AM
 * platform and both cms constants through its default branch.
 */
package app.core;

/**
 * The strip (banner) ad sources of the ad networks: each makes the banner load task of its network
 * in the slot's banner size and stops working once blocked.
 */
public enum AdNetworkIds implements LoadSourceProvider {
    am,
    fb,
    mp,
    unt,
    amz_bn,
    cms_bn,
    cms_vd;

    /**
     * volatile so a block on one thread is seen by canWork on others; only block writes it.
     */
    private volatile boolean blocked;

    public final void block() {
        blocked = true;
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public boolean supportMultiFloor() {
        // For example, cms_bn and cms_vd give false, and am and every other constant give true.
        return this != cms_bn && this != cms_vd;
    }

    @Override
    public boolean needPlacement() {
        return this != cms_bn && this != cms_vd;
    }

    @Override
    public boolean canWork() {
        return !blocked;
    }

    @Override
    public AdTask createLoadImpl(int platform, String placementId, BannerSize bannerSize) {
        switch (this) {
            case fb:
                return new FacebookBannerAdapter(platform, placementId, bannerSize);
            case mp:
                return new MoPubBannerAdapter(platform, placementId, bannerSize);
            case unt:
                return new BannerAd(platform, placementId);
            case amz_bn:
                return new AmazonBannerAdapter(platform, placementId, bannerSize);
            case cms_bn:
                return new CmsBannerAd(platform, placementId);
            case cms_vd:
                return new BannerAdLoader(platform, placementId);
            default:
                // no AdMob banner load task in this build
                return null;
        }
    }

    @Override
    public PlatformAdapter getPlatform() {
        switch (this) {
            case am:
                return AdPlatform.AM;
            case fb:
                return AdPlatform.fb;
            case mp:
                return AdPlatform.mp;
            case unt:
                return AdPlatform.unt;
            case amz_bn:
                return AdPlatform.amz;
            default:
                return AdPlatform.cms;
        }
    }
}
