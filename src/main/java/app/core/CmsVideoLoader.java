/*
 * Requests a CMS interstitial for a placement and delivers it wrapped in CmsInterstitialHandler,
 * which later shows and tears down the same controller. loadAd forwards to loadWithOptions with
 * enabled set to false and empty extras. loadWithOptions syncs privacy, sets the placement and any
 * params, installs a listener, and starts fetching. A load first dispatches progress with a
 * positive value from the options, or start otherwise, and then dispatches the handler as an item.
 * A failure dispatches start and then the error message.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CmsVideoLoader extends AdTask {
    @Override
    public LoadSourceProvider getFormat() {
        // The format comes from getCmsType, so changing that method also changes the format this
        // loader reports.
        return (LoadSourceProvider)this.getCmsType();
    }

    public AdTypes getCmsType() {
        return AdTypes.cms;
    }

    @Override
    public void loadAd(Context context, int requestId) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Map<String,String> extras = new HashMap<String,String>();
        loadWithOptions(context,requestId,false,extras);
    }
    @Override
    public void loadWithOptions(Context context, int requestId, boolean enabled, final Map<String, String> extras) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        PrivacyToggle.INSTANCE.sync();
        final InterstitialAdController controller = CmsAdFactory.createInterstitialAd();
        controller.setPlacement(this.getPlacement());
        // An empty encoded string leaves the controller's params unset.
        String params = (new ParamsBuilder()).setEnabled(enabled).addExtras(extras).encode();
        if (!TextUtils.isEmpty(params)) {
            controller.setParams(params);
        }
        controller.setListener((InterstitialAdController.AdControllerListener)(new InterstitialAdController.AdControllerListener() {
            @Override
            public void onAdLoaded(Map<String, String> options) {
                // dur stays 0 for null options, a missing key, or an unparsable value. A value of
                // "3" becomes 3.0 and selects the progress branch.
                double dur = 0.0D;
                if (options != null) {
                    String value = options.get(StringDecoder.decode(""));
                    if (value != null) {
                        try {
                            dur = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only a strictly positive value dispatches progress, and anything else dispatches
                // a plain start.
                if (dur > 0) {
                    finishWithDelay(CmsVideoLoader.this, dur);
                } else {
                    finishLoad(CmsVideoLoader.this);
                }

                Intrinsics.checkNotNullExpressionValue(controller, StringDecoder.decode(""));
                // The handler's constructor replaces the controller's listener with its own, so
                // this loader receives no later callbacks from that controller.
                CmsInterstitialHandler handler = new CmsInterstitialHandler(controller);
                deliverResult(CmsVideoLoader.this, (AdBase)handler);
            }
            // Shown and clicked are ignored here, and after a load the handler's own listener
            // handles them.
            @Override
            public void onAdShown() {
            }
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdFailed(ActionTarget error) {
                // Start is dispatched before the failure, which matches the order used on the load
                // path.
                finishLoad(CmsVideoLoader.this);
                if (error != null) {
                    failWith(CmsVideoLoader.this, error.getErrorMessage());
                } else {
                    failWith(CmsVideoLoader.this, "");
                }

            }
        }));
        // Called last, so the request goes out with the placement and params applied and the
        // listener in place.
        controller.createFetcher();
    }

    @Override
    public boolean isReady() {
        return false;
    }
    @Override
    public void reset() {
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public int getCacheSize() {
        return 66;
    }
    public CmsVideoLoader(int key, String placement) {
        super(key, placement);
        Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
    }

    public static final void finishLoad(CmsVideoLoader loader) {
        loader.dispatchStart();
    }

    public static final void finishWithDelay(CmsVideoLoader loader, double value) {
        loader.dispatchProgress(value);
    }

    public static final void deliverResult(CmsVideoLoader loader, AdBase ad) {
        loader.dispatchItem(ad);
    }

    public static final void failWith(CmsVideoLoader loader, String message) {
        loader.dispatchMessage(message);
    }
}
