/*
 * Shows an image splash ad. renderContent loads the owner's image URL into a full-screen view,
 * adds the label, skip button and countdown from SplashAdView, sends taps to ImageClickListener,
 * and starts the duration timeout.
 */
package com.android.cms.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.ActionTarget;
import app.core.UrlBitmapLoader;

public class ImageSplashAdView extends SplashAdView {
    private ImageView backgroundView;

    public ImageSplashAdView(Context context) {
        super(context);
    }

    @Override
    public void renderContent() {
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null bitmap reports an image render error; otherwise the image is set and the ad
        // marked exposed, which the duration timeout checks through isAdExposed before reporting
        // anything.
        UrlBitmapLoader.loadBitmap(adData.owner.url, new UrlBitmapLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap == null) {
                    reportError(ActionTarget.ERROR_RENDER_SPLASH_IMAGE_ERROR);
                    return;
                }
                backgroundView.setImageBitmap(bitmap);
                markExposed();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        addView(backgroundView, layoutParams);
        initOverlay();
        backgroundView.setOnClickListener(new ImageClickListener(this));
        onError(adData.owner.duration);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
