package app.core;

/**
 * An in-house (CMS) notification ad request: loads the ad items of a placement with optional
 * encoded params and reports the load, clicks and failures to its listener.
 */
public interface NotificationAdController {
    void setPlacement(String placement);

    void setParams(String params);

    void setListener(Listener listener);

    void createFetcher();

    interface Listener {
        void onAdLoaded();

        void onAdClicked();

        void onAdFailed(ActionTarget error);
    }
}
