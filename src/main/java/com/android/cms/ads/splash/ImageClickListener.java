/*
 * Routes a tap on the splash image through AspectRunner instead of handling it inline. onClick
 * builds a join point from the shared static part, packs this listener, the view and that join
 * point into an array, and hands a closure over the array to aroundClick. onClickBody holds the
 * handling and takes the same three values in the same order.
 */
package com.android.cms.ads.splash;

import android.view.View;

import app.core.AspectRunner;
import app.core.ImageClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击闪屏页 图片 点击事件
public class ImageClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final ImageSplashAdView splashAdView;

    static {
        initStaticPart();
    }

    ImageClickListener(ImageSplashAdView splashView) {
        this.splashAdView = splashView;
    }

    private static void initStaticPart() {
        Factory factory;
        clickStaticPart = (factory = new Factory("", ImageClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.cms.ads.splash.f", "android.view.View", "arg0", "", "void"), 0);
    }

    // 点击的实际逻辑，由切面闭包回调
    public static final void onClickBody(ImageClickListener listener, View view, JoinPoint joinPoint) {
        ImageSplashAdView splashAdView = listener.splashAdView;
        // Hands the owner's click-through URL to onError(String), which stops a running countdown
        // and then reports the click for that URL.
        splashAdView.onError(splashAdView.adData.owner.clickThroughUrl);
    }

    @Override
    public void onClick(View view) {
        // 经由切面处理点击事件
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectRunner aspect = AspectRunner.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.aroundClick(new ImageClickClosure(args).linkClosureAndJoinPoint(69648));
    }

}
