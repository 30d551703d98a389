package app.core;

/**
 * The notification ad sources of the ad networks: the in-house (CMS) notification ad, which makes
 * its load task and stops working once blocked.
 */
public enum NotificationSource implements LoadSourceProvider {
    cms_notification;

    private volatile boolean blocked;

    public final void block() {
        blocked = true;
    }

    @Override
    public int getSourceType() {
        return 5;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public boolean supportMultiFloor() {
        return false;
    }

    @Override
    public boolean needPlacement() {
        return false;
    }

    @Override
    public boolean canWork() {
        return !blocked;
    }

    @Override
    public AdTask createLoadImpl(int platform, String placementId, BannerSize bannerSize) {
        return new CmsNotificationLoader(platform, placementId);
    }

    @Override
    public PlatformAdapter getPlatform() {
        return AdPlatform.cms;
    }
}
