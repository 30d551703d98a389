/*
 * Callbacks for an ad view's lifecycle: error, closed, shown, ready with config, loaded, item
 * changed.
 */
package app.core;

import com.android.cms.ads.view.ad.AdView;

public interface AdViewListener {
    void onError(String event);

    void onClosed();

    void onShown();

    void onReady(AdView view, ConfigData currentAdData);

    void onLoaded();

    void onAdItemChanged(ConfigData curAdItem);
}
