/*
 * Hands a loaded ad view to a full-screen activity through static fields. onCreate takes and
 * clears these fields, centres the view on a black frame with a countdown close button, and tells
 * the CmsInterstitialAd that it is attached. onDestroy takes the view out of the frame again.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.cms.ads.view.CountdownView;
import com.android.cms.ads.view.ad.AdView;

/**
 * Full-screen carrier of an in-house interstitial: shows the ad view handed over by
 * {@link CmsInterstitialAd} with a close button; the subclasses fix the orientation.
 */
public abstract class BaseInterstitialActivity extends Activity {
    /**
     * These fields are filled outside this class and read once by onCreate. A second write before
     * that read overwrites the first.
     */
    protected static AdView pendingAdView;
    protected static InterstitialAdController.AdControllerListener pendingListener;
    protected static CmsInterstitialAd pendingInterstitialAd;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView = pendingAdView;
        CmsInterstitialAd interstitialAd = pendingInterstitialAd;
        // Clearing all three at once stops the statics from holding the view and ad after the
        // hand-off, and stops a later launch from reusing them.
        pendingAdView = null;
        pendingInterstitialAd = null;
        pendingListener = null;
        // If nothing is pending, for example when the activity is recreated after the statics were
        // cleared, it closes at once.
        if (adView == null) {
            finish();
            return;
        }
        ViewGroup parent = (ViewGroup) adView.getParent();
        // A View can have only one parent. The ad view is removed from any earlier container
        // first, because addView would otherwise throw IllegalStateException.
        if (parent != null) {
            parent.removeView(adView);
        }

        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        container.addView(adView, adParams);

        CountdownView closeView = new CountdownView(this);
        // The close button is 30 dp square and sits 8 dp from the top and end edges. dpToPx
        // converts these values to pixels for this screen.
        int size = DisplayUtils.dpToPx(this, 30);
        int margin = DisplayUtils.dpToPx(this, 8);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.END | Gravity.TOP;
        closeParams.topMargin = margin;
        closeParams.rightMargin = margin;
        container.addView(closeView, closeParams);
        closeView.setup(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeView.start();

        setContentView(container);
        if (interstitialAd != null) {
            // attach runs after setContentView, so the ad view is already in this activity's
            // layout.
            interstitialAd.attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the ad view from this activity's frame before destruction, and clearing the
        // field drops this activity's reference to it.
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView = null;
        }
        super.onDestroy();
    }
}
