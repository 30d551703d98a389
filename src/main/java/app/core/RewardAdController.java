package app.core;

import java.util.Map;

/**
 * An in-house (CMS) rewarded ad request: loads the ad items of a placement and hands the best one
 * (as a RankedEvent) to its callback, or the error.
 */
public interface RewardAdController {
    void setPlacement(String placement);

    void setParams(String params);

    void setCallback(SelectionCallback callback);

    void createFetcher();

    interface SelectionCallback {
        void onRanked(RankedEvent ad, Map<String, String> options);

        void onState(ActionTarget error);
    }
}
