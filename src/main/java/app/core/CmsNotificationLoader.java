/*
 * Requests a CMS notification ad for this task's placement and delivers it wrapped in
 * SplashAdController. loadAd forwards to loadWithOptions with enabled set to false and empty
 * extras. loadWithOptions syncs privacy, builds a controller, attaches encoded params and a
 * listener, and then starts fetching. A successful load dispatches the wrapper as an item. A
 * failure dispatches the code and message, or only an empty message when no error object is given.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CmsNotificationLoader extends AdTask {
    @Override
    public LoadSourceProvider getFormat() {
        return NotificationSource.cms_notification;
    }

    @Override
    public void loadAd(Context context, int requestId) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Map<String,String> extras = new HashMap<String,String>();
        loadWithOptions(context,requestId,false,extras);
    }
    @Override
    public void loadWithOptions(Context context, int requestId, boolean enabled, Map<String, String> extras) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        PrivacyToggle.INSTANCE.sync();
        NotificationAdController selector = CmsAdFactory.createNotificationAd();
        selector.setPlacement(this.getPlacement());
        // The builder merges the flag and the extras into one string, and an empty result leaves
        // the controller's params unset.
        String params = (new ParamsBuilder()).setEnabled(enabled).addExtras(extras).encode();
        if (!TextUtils.isEmpty(params)) {
            selector.setParams(params);
        }
        selector.setListener((NotificationAdController.Listener)(new NotificationAdController.Listener() {
            @Override
            public void onAdLoaded() {
                Intrinsics.checkNotNullExpressionValue(selector, StringDecoder.decode(""));
                SplashAdController splash = new SplashAdController(selector);
                CmsNotificationLoader.onSuccess(CmsNotificationLoader.this, (AdBase)splash);
            }

            // Clicks on a loaded notification are not reported by this loader.
            @Override
            public void onAdClicked(){}

            @Override
            public void onAdFailed(ActionTarget error) {
                // A null error still fails the load, with an empty message and no code.
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    String errorMessage = error.getErrorMessage();
                    Intrinsics.checkNotNullExpressionValue(errorMessage, StringDecoder.decode(""));
                    CmsNotificationLoader.onError(CmsNotificationLoader.this, errorCode, errorMessage);
                } else {
                    CmsNotificationLoader.onFailure(CmsNotificationLoader.this, "");
                }

            }
        }));
        // Called last, so the request goes out with the placement and params already applied and
        // the listener in place for its result.
        selector.createFetcher();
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
    public int getCacheSize() {
        // The reward and video loaders use the same cache size of 66.
        return 66;
    }
    public CmsNotificationLoader(int key, String placement) {
        super(key, placement);
        Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
    }

    public static final void onFailure(CmsNotificationLoader loader, String reason) {
        loader.dispatchMessage(reason);
    }

    public static final void onError(CmsNotificationLoader loader, int code, String reason) {
        loader.dispatchCodeMessage(code, reason);
    }

    public static final void onSuccess(CmsNotificationLoader loader, AdBase ad) {
        loader.dispatchItem(ad);
    }


}
