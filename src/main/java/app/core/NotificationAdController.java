package app.core;

import com.android.cms.ads.splash.SplashAdView;

/**
 * An in-house (CMS) notification ad request: loads the ad items of a placement with optional
 * encoded params and reports the load, clicks and failures to its listener; the loaded item's
 * splash view.
 */
public interface NotificationAdController {
    void setPlacement(String placement);

    void setParams(String params);

    void setListener(Listener listener);

    void createFetcher();

    SplashAdView getView();

    interface Listener {
        void onAdLoaded();

        void onAdClicked();

        void onAdFailed(ActionTarget error);
    }
}
