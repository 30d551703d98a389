/*
 * Shows a video splash ad inside a VideoAdView2. renderContent resolves the media URL through
 * MediaLoader and stops with a video render error if the result is empty. Otherwise it registers
 * callbacks: onStart adds the overlay and volume button and marks the ad exposed, onUrl reports a
 * click, and onClosed ends the splash. Sound state lives in volumeEnabled, which
 * VolumeClickListener flips.
 */
package com.android.cms.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.cms.ads.view.ad.VideoAdView2;

import app.core.ActionTarget;
import app.core.EmptyEventListener;
import app.core.Logger5;
import app.core.LaunchCallback;
import app.core.MediaLoader;
import app.core.R;

public class VideoSplashAdView extends SplashAdView {
    VideoAdView2 videoAdView;
    boolean volumeEnabled;

    public VideoSplashAdView(Context context) {
        super(context);
        videoAdView = new VideoAdView2(getContext());
    }

    @Override
    public void renderContent() {
        String realUrl = MediaLoader.resolve(adData.owner.url);
        if (TextUtils.isEmpty(realUrl)) {
            reportError(ActionTarget.ERROR_RENDER_SPLASH_VIDEO_ERROR);
            return;
        }
        // The resolved URL replaces the owner's URL in adData before setData passes the data to
        // the video view.
        adData.owner.url = realUrl;
        videoAdView.setViewLoadListener(new LaunchCallback() {

            @Override
            public void onStart() {
                // The overlay waits for onStart, so the label, skip button and volume button
                // appear only then. The markExposed call here keeps the duration timeout from
                // reporting an error.
                initOverlay();
                addVolumeButton();
                markExposed();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onUrl(String url) {
                // Removes the pre-draw listener before onError(String) cancels the countdown and
                // reports the click for this URL.
                videoAdView.removePreDrawListener();
                VideoSplashAdView.this.onError(url);
            }

            @Override
            public void onResult(ActionTarget target, String url) {
                reportError(target, url);
            }

        });
        videoAdView.addListener(new EmptyEventListener() {

            @Override
            public void onMessage(String msg) {
                reportError(ActionTarget.ERROR_RENDER_VIDEO_UI_LOAD_VIDEO_CONTENR_ERROR);
            }

            @Override
            public void onClosed() {
                finishSplash();
            }
        });
        videoAdView.setData(adData);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        addView(videoAdView, layoutParams);
        // If onStart has not marked the ad exposed within the owner's duration, the video render
        // error is reported.
        onError(adData.owner.duration);
    }

    private void addVolumeButton() {
        View view = LayoutInflater.from(context).inflate(R.layout.__ads__splash_volume_button, null);
        final ImageView openVolume = (ImageView) view.findViewById(R.id.open_volume);
        final ImageView closeVolume = (ImageView) view.findViewById(R.id.close_volume);
        FrameLayout.LayoutParams volumeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        volumeParams.gravity = Gravity.END | Gravity.BOTTOM;
        view.setPadding(margin, margin, margin, margin);
        addView(view, volumeParams);
        view.setOnClickListener(new VolumeClickListener(this, openVolume, closeVolume));
    }

    public VideoAdView2 getVideoAdView() {
        // Never returns null: when the field is missing, this returns a new VideoAdView2 that is
        // attached to nothing.
        return null == videoAdView ? new VideoAdView2(getContext()) : videoAdView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != videoAdView) {
            // Runs after the base destroy; errors while tearing down the video view are logged
            // instead of thrown.
            try {
                videoAdView.destroy();
            } catch (Throwable th) {
                Logger5.logException(th);
            }
        }
    }
}
