/*
 * Wraps a loaded MoPub banner for the ad slots. Attaching moves the banner into a slot and resumes
 * its web view, pause and resume forward to that web view, and destroy2 tears the banner down on
 * the controller's handler.
 */
package app.core;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.mopub.mobileads.MoPubView;

/**
 * A loaded MoPub banner: the banner view and the web view it renders in. The web view stays paused
 * until the banner is attached to a slot.
 */
public final class MoPubBannerAd extends AdController {
    private final MoPubView banner;
    private final WebView webView;

    public MoPubBannerAd(MoPubView banner, WebView webView) {
        super();
        this.banner = banner;
        this.webView = webView;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode25();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // A view can have only one parent, so the banner is taken out of any previous slot first;
        // addView would otherwise throw.
        ViewParent current = this.banner.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(this.banner);
        }
        parent.addView(this.banner);
        resume();
    }

    @Override
    public void resume() {
        this.webView.onResume();
    }

    @Override
    public void pause() {
        this.webView.onPause();
    }

    @Override
    public void destroy2() {
        // Teardown is posted rather than run inline, so it happens later on the handler's thread,
        // whichever thread calls destroy2.
        this.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                ViewParent parent = banner.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(banner);
                }
                // The listener is cleared before destroy, so no further callbacks reach it from
                // the banner being torn down.
                banner.setBannerAdListener(null);
                banner.destroy();
            }
        });
    }
}
