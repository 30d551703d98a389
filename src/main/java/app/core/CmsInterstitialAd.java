/*
 * Interstitial form of the CMS ad request. It loads like the banner request: one item gets a
 * factory view and several get a ResponseAdView. Instead of handing the view to the listener, it
 * only reports readiness. sendTracking later starts a portrait or landscape activity that shows
 * the view. ready records whether the last outcome was a load, and buildResult depends on it.
 * reportRequest destroys the view and stops later responses from building one.
 */
package app.core;

import android.app.Activity;

import com.android.cms.ads.activity.LandscapeInterstitialActivity;
import com.android.cms.ads.activity.PortraitInterstitialActivity;
import com.android.cms.ads.view.ad.AdView;
import com.das.ads.display.ResponseAdView;

public class CmsInterstitialAd extends CmsAdRequest implements InterstitialAdController {

    private Activity activity;
    private AdView adView;
    private boolean ready;
    private boolean destroyed = false;
    private AdControllerListener listener;

    public CmsInterstitialAd() {
        super(CmsAdContext.getContext());
    }

    /**
     * Forwards click-throughs and multi-item view errors to listener.onAdClicked.
     */
    private void notifyDismissed() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * onClosed finishes the attached activity instead of destroying the view. onAdItemChanged
     * keeps adItem on the item being shown.
     */
    private void loadAdView() {
        adView = new ResponseAdView(CmsAdContext.getContext());
        ((ResponseAdView) adView).setViewStateListener(new AdViewListener() {

            @Override
            public void onShown() {
                sendShowTracking();
            }

            @Override
            public void onReady(AdView view, ConfigData currentAdData) {
                notifyReady(currentAdData);
            }

            @Override
            public void onLoaded() {
                sendLoadTracking();
            }

            @Override
            public void onError(String message) {
                completeLoad(message);
                notifyDismissed();
            }

            @Override
            public void onClosed() {
                closeActivity();
            }

            @Override
            public void onAdItemChanged(ConfigData curAdItem) {
                adItem = curAdItem;
            }
        });

        ((ResponseAdView) adView).setData(response);
    }


    private void notifyReady(ConfigData ad) {
        if (listener != null) {
            listener.onAdLoaded(buildParams(ad));
        }

        // Set even with no listener, so isReady reflects the load either way.
        ready = true;
    }

    private void notifyFailed(ActionTarget errorPart) {
        if (listener != null) {
            listener.onAdFailed(errorPart);
        }

        ready = false;
    }

    /**
     * Finishes only an activity given to attach that is not already finishing, then drops it so a
     * second call does nothing.
     */
    public void closeActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void reportRequest() {
        super.reportRequest();

        if (adView != null) {
            adView.destroy();
            destroyed = true;
            adView = null;
        }
    }

    /**
     * Chooses the screen from the current item. Content types 3 and 4 always go portrait.
     * Otherwise the target size decides: 1280x720 goes landscape, while 720x1280 or a square goes
     * portrait. Without an item or owner it throws only when Logger5 is enabled, and otherwise
     * returns without doing anything.
     */
    @Override
    public void sendTracking() {
        if (adItem != null && adItem.owner != null) {

            AdTarget config2 = adItem.target;
            int adType = config2.adType;
            int contentType = adItem.owner.contentType;
            if (contentType == 4 || contentType == 3) {
                PortraitInterstitialActivity.start(CmsAdContext.getContext(), adType, adView, this, listener);
            } else {
                if (config2.width > config2.height) {
                    LandscapeInterstitialActivity.start(CmsAdContext.getContext(), adType, adView, this, listener);
                } else {
                    PortraitInterstitialActivity.start(CmsAdContext.getContext(), adType, adView, this, listener);
                }
            }
        } else {
            if (Logger5.isEnabled()) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void setListener(AdControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null unless ready is set and the content type is 1 or 2. A failure while formatting
     * the item also returns null.
     */
    @Override
    public AdResult buildResult() {
        // basic check
        if (!isReady() || !isAdTypeSupported()) return null;

        // build result
        try {
            AdResult adResult = new AdResult();
            adResult.setData(AdReporter.getInstance().format(adItem));
            adResult.setLabel(adItem.label);
            return adResult;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isAdTypeSupported() {
        boolean result = false;
        if (adItem != null && adItem.owner != null) {
            if (adItem.owner.contentType == 2 || adItem.owner.contentType == 1) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void reportError(ActionTarget errorPart) {
        super.reportError(errorPart);
        notifyFailed(errorPart);
    }

    @Override
    public void createFetcher() {
        load(AdEvents.LOAD);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void applyResponse(AdApiResponse data) {
        super.applyResponse(data);
        if (destroyed) {
            return;
        }

        // Same split as the banner request with the test inverted: one item gets a factory view
        // whose callback records the step reached, and several go to loadAdView.
        if (!hasSeveralItems(response)) {
            adItem = response.items.get(0);
            adView = AdViewFactory.createView(context, adItem);
            adView.setViewLoadListener(new LaunchCallback() {
                // Step code for reportErrorDetail: 1 error, 2 start, 3 url, 4 finish, and 0 before
                // any of these.
                private int state;

                @Override
                public void onStart() {
                    state = 2;
                    sendLoadTracking();
                }

                @Override
                public void onResult(ActionTarget errorPart, String msg) {
                    reportErrorDetail(errorPart, state, msg);
                    reportRequest();
                }

                @Override
                public void onError() {
                    state = 1;
                    sendShowTracking();
                }

                @Override
                public void onUrl(String url) {
                    state = 3;
                    completeLoad(url);
                    notifyDismissed();
                }

                @Override
                public void onFinish() {
                    // A finished render destroys the view, and destroying it sets destroyed.
                    state = 4;
                    reportRequest();
                }
            });

            notifyReady(adItem);
        } else {
            loadAdView();
        }
    }


}
