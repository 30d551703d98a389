package app.core;

import java.util.List;

/**
 * The ad SDK's placement interface: loads the embedded (banner), popup, strip and rewarded ads of
 * a placement id, shows them, reports their events and keeps per-placement settings. AppState
 * implements it; TrackerStub queues the calls made before the SDK starts.
 */
public interface AdManagerApi {
    void loadBanner(int adId, int level);

    void loadBanner(int adId, int level, BannerSize size);

    void loadNative(int adId);

    void loadNative(int adId, BannerSize size);

    void loadSplash(int adId);

    void loadReward(int adId);

    void setEnabled(int adId, boolean enable);

    boolean isEnabled(int adId);

    void showAd(int adId, AdListener2 listener);

    void showAd(int adId, AdListener2 listener, long delay);

    boolean isReady(int adId);

    List<NativeAdContent> getBannerList(int adId);

    AdLoader getNativeAd(int adId);

    RewardAd getRewardAd(int adId);

    void addListener(long key, ImageTarget value);

    ImageTarget removeListener(long key);

    void pauseAd(int adId);

    void resumeAd(int adId);

    Named getAdConfig(int adId);

    void setAdItems(int adId, List<? extends ConfigType> types, boolean enable);

    void setEmbeddedItems(int adId, String sspType, List<? extends ConfigType> items, boolean blacklist);

    void reportEvent(int adId, int type, String event, String info);

    void reportAction(int adId, int type, String event, String info);

    boolean shouldRequestAd(int adId, boolean isVideo);

    boolean isPaused();

    void scheduleAlarm();

    void setStatusListener(int adId, VisibilityListener listener);

    void saveValue(int adId, String value);

    void saveKey(int adId, String value);

    void setNativeTag(int groupId, String nativeAdName);
}
