/*
 * Exposes ad actions to page JavaScript in a WebView. Most calls hand an ad id straight to the
 * AppState singleton, the event tracker or the ad reporter. showPopup and showIncentive move to
 * the main thread through the shared handler and look up a loaded ad. They attach callbacks that
 * report clicks and closes and call back into the page through evaluateScript, then report the
 * show. One trace id per show ties its show, click and close events together.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dorvitec.business.webview.WKBaseJsInterface;

import java.lang.ref.WeakReference;

public final class WebAdJsBridge {

    public static final Companion companion = new Companion();
    /**
     * JavaScript interface methods run on a WebView background thread, so ad display and page
     * callbacks are posted through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final WebView webView;
    /**
     * Held weakly so the bridge does not keep the activity alive; it stays null until setActivity
     * is called.
     */
    private WeakReference<Activity> activityRef;

    public WebAdJsBridge(WebView webView) {
        this.webView = webView;
    }


    /**
     * On API 17 and up, page script can call only methods marked with this annotation.
     */
    @JavascriptInterface
    public void createPopupSource(int adId) {
        AppState.Companion.getInstance().loadNative(adId);
    }

    @JavascriptInterface
    public void createIncentiveSource(int adId) {
        AppState.Companion.getInstance().loadReward(adId);
    }

    @JavascriptInterface
    public void setInternalSpace(int adId, boolean enabled) {
        AppState.Companion.getInstance().setEnabled(adId, enabled);
    }

    @JavascriptInterface
    public void requestMaterial(int adId) {
        AppState.Companion.getInstance().showAd(adId, null);
    }

    @JavascriptInterface
    public boolean hasCache(int adId) {
        return AppState.Companion.getInstance().isReady(adId);
    }

    @JavascriptInterface
    public void finishRequest(int adId) {
        AppState.Companion.getInstance().pauseAd(adId);
    }

    /**
     * Returns AppState's verdict on whether to request this ad, given the flag from the page.
     */
    @JavascriptInterface
    public boolean isFunctionEnabled(int adId, boolean enabled) {
        return AppState.Companion.getInstance().shouldRequestAd(adId, enabled);
    }

    @JavascriptInterface
    public void showPopup(int adId) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The lookup runs inside the posted task, so it sees the ad state at run time, not
                // at call time.
                AdLoader loader = AppState.Companion.getInstance().getNativeAd(adId);

                // Trace id is the hex digest of app id, separator and current milliseconds, so two
                // shows in the same millisecond share an id.
                String traceId = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
                // With no loaded ad, nothing is shown, no event is reported and the page gets no
                // callback.
                if (loader != null) {
                    OnDismissAction dismissAction = new OnDismissAction() {
                        @Override
                        public void onComplete() {
                            EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                            evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));
                        }
                    };
                    loader.setLoadListener(new CloseCallback() {
                        @Override
                        public void onFinished() {
                            EventTrackerApi.DefaultImpls.reportClose(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                            evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));

                        }
                    });

                    loader.setProgressListener(dismissAction);

                    // reset runs only after both listeners are attached, and the show event is
                    // reported right after it.
                    loader.reset();
                    EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                }
            }
        });
    }

    @JavascriptInterface
    public void showIncentive(int adId) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Same flow as showPopup, but the page also hears about progress, and the ad is
                // shown with a context.
                RewardAd placeholder = AppState.Companion.getInstance().getRewardAd(adId);
                String traceId = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
                if (placeholder != null) {
                    // Both progress and completion call back into the page with the ad id.
                    placeholder.setCallback(new LoadProgressCallback() {
                        @Override
                        public void onProgress(float progress, String extra) {
                            evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));
                        }

                        @Override
                        public void onComplete() {
                            evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));
                        }
                    });
                    OnDismissAction dismissAction = new OnDismissAction() {
                        @Override
                        public void onComplete() {
                            EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                            evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));

                        }
                    };

                    placeholder.setLoadListener(new CloseCallback() {
                        @Override
                        public void onFinished() {
                            EventTrackerApi.DefaultImpls.reportClose(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                            // The close handler posts its page call through mainHandler rather
                            // than making it directly, so the script runs on the main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    evaluateScript(StringDecoder.decode("") + adId + StringDecoder.decode(""));
                                }
                            });
                        }
                    });

                    placeholder.setProgressListener(dismissAction);

                    // Prefer the attached activity, fall back to the application context.
                    WeakReference ref = getActivityRef(WebAdJsBridge.this);
                    Object ctx;
                    // The empty statement keeps the activity in ctx; the application context is
                    // used only when there is no ref or its activity has been collected.
                    if (ref != null && (ctx = (Activity) ref.get()) != null)
                        ;
                    else
                        ctx = AppHolder.services.getContext();
                    // If both sources are null, nothing is shown and no show event is sent.
                    if (((Context) ctx) != null) {
                        EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), adId, traceId, null, 4, null);
                        placeholder.canHandle((Context) ctx);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void recordADFeaturePv(int adType) {
        AppHolder.services.getEventTracker().showAd(adType);
    }

    @JavascriptInterface
    public void recordADFeaturePv(int adType, String description) {
        // The description is parsed from JSON into a map by the shared helper before it is
        // tracked.
        AppHolder.services.getEventTracker().showAd(adType, WKBaseJsInterface.Companion.jsonToMap(description));
    }

    @JavascriptInterface
    public void recordADShouldShow(int adId) {
        // The String cast selects the overload that takes a String argument.
        AppHolder.services.getEventTracker().showAd(adId, (String) null);
    }

    @JavascriptInterface
    public void recordADShouldShow(int adId, String abTag) {
        AppHolder.services.getEventTracker().showAd(adId, WKBaseJsInterface.Companion.jsonToMap(abTag), null);
    }

    @JavascriptInterface
    public void sendSSPEd(int code, int adType, String placementId, String unitId) {
        AppHolder.services.getAds().reportEvent(code, adType, placementId, unitId);
        // The ad type is sent to the launch reporter as a string, with unitId passed before
        // placementId.
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_SHOWN, String.valueOf(adType), unitId, placementId, null);
    }

    @JavascriptInterface
    public void sendSSPClick(int adType, int placementId, String requestId, String sourceId) {
        AppHolder.services.getAds().reportAction(adType, placementId, requestId, sourceId);
        // For clicks, the placement id rather than the ad type is sent as the string.
        AppHolder.services.getLaunchReporter().onAdClick(TrackCategory.AdEventType.AD_CLICK, String.valueOf(placementId), sourceId, requestId, null);
    }

    private void evaluateScript(String script) {
        // evaluateJavascript exists from KitKat on; before that, loadUrl is used, which runs
        // script only when given a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.evaluateJavascript(script, null);
        } else {
            this.webView.loadUrl(script);
        }
    }

    public void setActivity(Activity activity) {
        // Replaces any earlier reference, so only the latest activity is used.
        this.activityRef = new WeakReference<>(activity);
    }

    public static final class Companion {
        private Companion() { }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Static accessors like this one let the anonymous runnables and callbacks reach private
     * state.
     */
    public static WeakReference getActivityRef(WebAdJsBridge bridge) {
        return bridge.activityRef;
    }

    public static void evaluateScript(WebAdJsBridge bridge, String script) {
        bridge.evaluateScript(script);
    }
}
