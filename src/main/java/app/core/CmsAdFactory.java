package app.core;

/**
 * Creates the in-house (CMS) ad requests of each format.
 */
public final class CmsAdFactory {
    private CmsAdFactory() {
    }

    public static AdController3 createInterstitialAd() {
        return new InterstitialAd3();
    }

    public static RewardAdController createRewardAd() {
        return new BestItemPresenter();
    }

    public static BannerAdController createBannerAd() {
        return new AdController2();
    }

    public static NotificationAdController createNotificationAd() {
        return new ViewRegistry();
    }
}
