/*
 * Wraps a loaded CMS interstitial controller as a showable ad. show only calls sendTracking on the
 * controller. The controller's shown and clicked callbacks are mapped to completed and dismissed,
 * and its load and failure callbacks are ignored. On destroy the listener is detached, and then on
 * the main thread ad info is reported if the controller is still ready and supported, and the
 * request is reported.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class CmsInterstitialHandler extends AdProgressTask {
    private final InterstitialAdController adManager;

    public CmsInterstitialHandler(InterstitialAdController adManager) {
        Intrinsics.checkNotNullParameter(adManager, StringDecoder.decode("W3QLA1VQE3AMSFU="));
        this.adManager = adManager;
        this.adManager.setListener((InterstitialAdController.AdControllerListener)(new InterstitialAdController.AdControllerListener() {
            @Override
            public void onAdLoaded(Map<String, String> options) {
            }

            @Override
            public void onAdShown() {
                notifyCompleted();
            }

            @Override
            public void onAdClicked() {
                notifyDismissed();
            }

            @Override
            public void onAdFailed(ActionTarget error) {
            }
        }));
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode36();

    }

    @Override
    public void show() {
        adManager.sendTracking();
    }
    @Override
    public void destroy2() {
        // The listener is detached before posting so that late controller callbacks no longer
        // notify this handler.
        adManager.setListener(null);
        (new Handler(Looper.getMainLooper())).post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // Ad info is reported only when both isReady and isAdTypeSupported hold, while
                // reportRequest runs in either case.
                if (CmsInterstitialHandler.getAdManager(CmsInterstitialHandler.this).isReady() && CmsInterstitialHandler.getAdManager(CmsInterstitialHandler.this).isAdTypeSupported()) {
                    AdEventReporter.INSTANCE.reportAdInfo((AdBase)CmsInterstitialHandler.this, CmsInterstitialHandler.getAdManager(CmsInterstitialHandler.this).buildResult());
                }

                CmsInterstitialHandler.getAdManager(CmsInterstitialHandler.this).reportRequest();
            }
        }));
    }

    public static final InterstitialAdController getAdManager(CmsInterstitialHandler handler) {
        return handler.adManager;
    }
    @Override
    public long getRefreshInterval() {
        return TimeUnit.MINUTES.toMillis((long)15);
    }
}
