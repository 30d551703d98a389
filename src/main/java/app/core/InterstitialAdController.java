package app.core;

import java.util.Map;

/**
 * An in-house (CMS) interstitial ad: loaded for a placement with optional encoded params, shown
 * full screen once loaded, reporting load, show, click and failure to its listener.
 */
public interface InterstitialAdController {
    void setPlacement(String placement);

    void setParams(String params);

    void setListener(AdControllerListener listener);

    void createFetcher();

    void sendTracking();

    boolean isReady();

    boolean isAdTypeSupported();

    AdResult buildResult();

    void reportRequest();

    interface AdControllerListener {
        void onAdLoaded(Map<String, String> options);

        void onAdShown();

        void onAdClicked();

        void onAdFailed(ActionTarget error);
    }
}
