/*
 * Banner form of the CMS ad request. createFetcher starts the HTTP load, and applyResponse builds
 * a view when the response arrives. A single item gets a factory-made view driven by a
 * LaunchCallback. Several items go to one ResponseAdView that moves between them and reports the
 * current item. The view callbacks send the base class trackers and pass load, failure and click
 * notices to the listener. reportRequest detaches the loader and destroys the view, after which
 * later responses build nothing.
 */
package app.core;

import com.android.cms.ads.view.ad.AdView;
import com.das.ads.display.ResponseAdView;

import java.util.Map;

/**
 * Loads an ad view from the response and reports its state to a listener.
 */
public class CmsBannerAdRequest extends CmsAdRequest implements BannerAdController {

    private AdView adView;
    private boolean adShown;
    private boolean destroyed;
    private Listener listener;

    public CmsBannerAdRequest() {
        super(AppContextHolder.getContext());
        this.destroyed = false;
    }

    @Override
    protected void applyResponse(AdApiResponse response) {
        super.applyResponse(response);
        // Set by reportRequest after destroying a view. A response that lands afterwards is still
        // stored by super but builds no view.
        if (destroyed) {
            return;
        }
        if (hasSeveralItems(this.response)) {
            createSdkAdView();
            return;
        }
        // load only delivers non-empty item lists, and hasSeveralItems was false, so index 0 is
        // the one item.
        this.adItem = this.response.items.get(0);
        this.adView = AdViewFactory.createView(context, adItem);
        adView.setViewLoadListener(new LaunchCallback() {

            // Last step the view reached, handed to reportErrorDetail: 1 after onError, 2 after
            // onStart, 3 after onUrl, 4 after onFinish, and 0 if onResult comes first.
            private int stage;

            @Override
            public void onStart() {
                stage = 2;
                sendLoadTracking();
            }

            @Override
            public void onFinish() {
                stage = 4;
                reportRequest();
            }

            @Override
            public void onError() {
                stage = 1;
                sendShowTracking();
            }

            @Override
            public void onUrl(String url) {
                stage = 3;
                // Sends the click trackers and opens url, or the item's clickThroughUrl when url
                // is empty, then calls listener.onAdClicked.
                completeLoad(url);
                notifyError();
            }

            @Override
            public void onResult(ActionTarget target, String result) {
                reportErrorDetail(target, stage, result);
                reportRequest();
            }
        });
        notifyAdLoaded(this.adView, this.adItem);
    }

    @Override
    protected void reportError(ActionTarget target) {
        super.reportError(target);
        notifyFailed(target);
    }

    @Override
    public void reportRequest() {
        super.reportRequest();
        // destroyed is only set when a view existed, so a call made before any response does not
        // block a later one.
        if (adView != null) {
            adView.destroy();
            destroyed = true;
            adView = null;
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean sendTracking() {
        return adShown;
    }

    @Override
    public boolean isRenderable() {
        if (adItem != null) {
            if (adItem.owner != null) {
                int v1 = adItem.owner.contentType;
                if (v1 == 2 || v1 == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public AdResult getAdResult() {
        // Yields a result only after a successful load whose content type is 1 or 2. An exception
        // while formatting the item gives null.
        if (sendTracking()) {
            if (isRenderable()) {
                try {
                    AdResult v1 = new AdResult();
                    v1.setData(AdReporter.getInstance().format(adItem));
                    v1.setLabel(adItem.label);
                    return v1;
                } catch (Exception e) {}
            }
        }
        return null;
    }

    private void notifyError() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    private void notifyAdLoaded(AdView view, ConfigData item) {
        if (listener != null) {
            Map<String, String> params = buildParams(item);
            listener.onAdLoaded(view, params);
        }
        adShown = true;
    }

    private void notifyFailed(ActionTarget target) {
        if (listener != null) {
            listener.onAdFailed(target);
        }
        adShown = false;
    }

    /**
     * The ResponseAdView walks the response's items itself. onAdItemChanged keeps adItem on the
     * shown item, so trackers and clicks go to that item. The listener is set before setData hands
     * over the response.
     */
    private void createSdkAdView() {
        adView = new ResponseAdView(AppContextHolder.getContext());
        ((ResponseAdView) adView).setViewStateListener(new AdViewListener() {

            @Override
            public void onClosed() {
                reportRequest();
            }

            @Override
            public void onLoaded() {
                sendLoadTracking();
            }

            @Override
            public void onReady(AdView view, ConfigData item) {
                notifyAdLoaded(view, item);
            }

            @Override
            public void onAdItemChanged(ConfigData item) {
                adItem = item;
            }

            @Override
            public void onError(String event) {
                completeLoad(event);
                notifyError();
            }

            @Override
            public void onShown() {
                sendShowTracking();
            }
        });
        ((ResponseAdView) adView).setData(response);
    }

    @Override
    public void createFetcher() {
        load(AdEvents.LOAD);
    }
}
