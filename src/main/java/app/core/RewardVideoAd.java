package app.core;

/**
 * In-house (CMS) rewarded video ad shown by RewardedAdActivity.
 */
public class RewardVideoAd {

    /**
     * Told when the rewarded video page closes, when its ad is acted on and when the reward
     * is granted (the server confirmed the view).
     */
    public interface Listener {
        void onDismissed();

        void onAction(ActionTarget target);

        void onRewarded();
    }
}
