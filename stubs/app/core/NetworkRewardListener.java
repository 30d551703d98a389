package app.core;

import java.util.Map;

/*
 * Stand-in for the AppLovin SDK's reward listener (which the app's code names NetworkRewardListener);
 * the SDK is not served here and never shows an ad, so it is never called. Only the members the app
 * implements (AdMobLoadTask).
 */
public interface NetworkRewardListener {
    void onRewardVerified(NetworkAd ad, Map<String, String> options);

    void onRewardRejected(NetworkAd ad, Map<String, String> options);

    void onVideoDeclined(NetworkAd ad);

    void onRewardOverQuota(NetworkAd ad, Map<String, String> options);

    void onValidationFailed(NetworkAd ad, int reason);
}
