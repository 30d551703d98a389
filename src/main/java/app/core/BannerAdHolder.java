/*
 * Holds a loaded banner view together with its controller, adds the view to a container on
 * request, and tears both down on destroy. The constructor replaces the controller's listener so
 * that only clicks reach the holder, as notifyDismissed, while loads and failures are ignored.
 * Resume and pause do nothing, and the banner refreshes every 15 minutes.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.cms.ads.view.ad.AdView;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdHolder extends AdController {
    private final AdView<?> adView;
    private final BannerAdController adListener;

    public BannerAdHolder(AdView<?> adView, BannerAdController listener) {
        Intrinsics.checkNotNullParameter(adView, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        this.adView = adView;
        this.adListener = listener;
        this.adListener.setListener((BannerAdController.Listener) new BannerAdController.Listener() {
            @Override
            public void onAdLoaded(AdView<?> adView, Map<String, String> map) {

            }

            @Override
            public void onAdClicked() {
                notifyDismissed();
            }

            @Override
            public void onAdFailed(ActionTarget error) {

            }
        });
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode37();

    }

    @Override
    public void attachTo(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, StringDecoder.decode(""));
        // The view must not already have a parent, because ViewGroup.addView throws
        // IllegalStateException in that case.
        container.addView((View)adView);
    }
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy2() {
        // The listener is cleared first so that no click reaches this holder once destroy has
        // begun.
        adListener.setListener(null);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                // Destroying the view and reporting the request are posted to the main thread, so
                // destroy2 may be called from any thread.
                BannerAdHolder.getAdView(BannerAdHolder.this).destroy();
                BannerAdHolder.getAdLoader(BannerAdHolder.this).reportRequest();
            }
        });
    }

    public static final BannerAdController getAdLoader(BannerAdHolder holder) {
        return holder.adListener;
    }

    public static final AdView getAdView(BannerAdHolder holder) {
        return holder.adView;
    }

    @Override
    public long getRefreshInterval() {
        return TimeUnit.MINUTES.toMillis((long)15);
    }
}
