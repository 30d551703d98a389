package app.core;

import com.android.cms.ads.view.ad.AdView;

import java.util.Map;

/**
 * An in-house (CMS) banner ad request: loads the ad view of a placement with optional encoded
 * params and reports the loaded view, clicks and failures to its listener.
 */
public interface BannerAdController {
    void setPlacement(String placement);

    void setParams(String params);

    void setListener(Listener listener);

    void createFetcher();

    boolean sendTracking();

    boolean isRenderable();

    AdResult getAdResult();

    void reportRequest();

    interface Listener {
        void onAdLoaded(AdView<?> adView, Map<String, String> options);

        void onAdClicked();

        void onAdFailed(ActionTarget error);
    }
}
