/*
 * Toggles the video splash's sound when the volume button is tapped. onClick passes the tap to
 * AspectRunner.aroundClick with a closure over this listener, the view and a join point built from
 * the shared static part. onClickBody takes the same three values and flips the state. The state
 * is VideoSplashAdView's volumeEnabled flag, which starts false, so the first tap turns sound on.
 */
package com.android.cms.ads.splash;

import android.view.View;
import android.widget.ImageView;

import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.VolumeClickClosure;

// 闪屏广告 视频 音量点击事件
public class VolumeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final VideoSplashAdView splashAdView;
    /**
     * Both icons come from the same inflated volume layout, and after each tap exactly one of them
     * is visible.
     */
    final ImageView openVolume;
    final ImageView closeVolume;

    static {
        initStaticPart();
    }

    VolumeClickListener(VideoSplashAdView splashView, ImageView openVolume, ImageView closeVolume) {
        this.splashAdView = splashView;
        this.openVolume = openVolume;
        this.closeVolume = closeVolume;
    }

    private static void initStaticPart() {
        Factory factory;
        clickStaticPart = (factory = new Factory("", VolumeClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.cms.ads.splash.p", "android.view.View", "arg0", "", "void"), 0);
    }

    // 点击的实际逻辑，由切面闭包回调
    public static final void onClickBody(VolumeClickListener listener, View view, JoinPoint joinPoint) {
        // When sound is on, this shows the open icon, hides the close icon and mutes the video;
        // when it is off, it does the reverse. The icons, the video and the flag change together
        // so they stay in step.
        if (listener.splashAdView.volumeEnabled) {
            listener.openVolume.setVisibility(View.VISIBLE);
            listener.closeVolume.setVisibility(View.GONE);
            listener.splashAdView.videoAdView.setVolumeEnable(false);
            listener.splashAdView.volumeEnabled = false;
        } else {
            listener.closeVolume.setVisibility(View.VISIBLE);
            listener.openVolume.setVisibility(View.GONE);
            listener.splashAdView.videoAdView.setVolumeEnable(true);
            listener.splashAdView.volumeEnabled = true;
        }

    }

    @Override
    public void onClick(View view) {
        // 经由切面处理点击事件
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectRunner aspect = AspectRunner.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.aroundClick(new VolumeClickClosure(args).linkClosureAndJoinPoint(69648));
    }


}
