/*
 * Each method returns a new instance, so every caller gets its own request and none is shared. The
 * interfaces hide which class serves each format; for example, reward ads come from
 * BestItemPresenter.
 */
package app.core;

/**
 * Creates the in-house (CMS) ad requests of each format.
 */
public final class CmsAdFactory {
    private CmsAdFactory() {
    }

    public static InterstitialAdController createInterstitialAd() {
        return new CmsInterstitialAd();
    }

    public static RewardAdController createRewardAd() {
        return new BestItemPresenter();
    }

    public static BannerAdController createBannerAd() {
        return new CmsBannerAdRequest();
    }

    public static NotificationAdController createNotificationAd() {
        return new ViewRegistry();
    }
}
