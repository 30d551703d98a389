/*
 * Handles a tap on the splash skip button through AspectRunner. onClick hands aroundClick a
 * closure over this listener, the view and a join point built from the shared static part.
 * onClickBody takes those same three values and ends the splash.
 */
package com.android.cms.ads.splash;

import android.view.View;

import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.SkipClickClosure;

// 闪屏页面  跳过按钮
public class SkipClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SplashAdView splashAdView;

    static {
        initStaticPart();
    }

    SkipClickListener(SplashAdView splashView) {
        this.splashAdView = splashView;
    }

    private static void initStaticPart() {
        Factory factory;
        clickStaticPart = (factory = new Factory("", SkipClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.cms.ads.splash.a", "android.view.View", "arg0", "", "void"), 0);
    }

    // 点击的实际逻辑，由切面闭包回调
    public static final void onClickBody(SkipClickListener listener, View view, JoinPoint joinPoint) {
        // finishSplash drops the pre-draw listener for a video splash and cancels the countdown
        // before it notifies the splash listener.
        listener.splashAdView.finishSplash();
    }

    @Override
    public void onClick(View view) {
        // 经由切面处理点击事件
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectRunner aspect = AspectRunner.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.aroundClick(new SkipClickClosure(args).linkClosureAndJoinPoint(69648));
    }


}
