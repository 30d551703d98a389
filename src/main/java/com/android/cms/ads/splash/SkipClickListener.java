package com.android.cms.ads.splash;

import android.view.View;

import app.core.AspectRunner;
import app.core.JoinPoint;
import app.core.JoinPointFactory;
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
        JoinPointFactory factory;
        clickStaticPart = (factory = new JoinPointFactory("", SkipClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.android.cms.ads.splash.a", "android.view.View", "arg0", "", "void"), 0);
    }

    // 点击的实际逻辑，由切面闭包回调
    public static final void onClickBody(SkipClickListener listener, View view, JoinPoint joinPoint) {
        listener.splashAdView.finishSplash();
    }

    @Override
    public void onClick(View arg0) {
        // 经由切面处理点击事件
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, arg0);
        AspectRunner aspect = AspectRunner.aspectOf();
        Object[] args = {this, arg0, joinPoint};
        aspect.aroundClick(new SkipClickClosure(args).linkClosureAndJoinPoint(69648));
    }


}
