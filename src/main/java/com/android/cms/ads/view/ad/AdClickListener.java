package com.android.cms.ads.view.ad;

import android.view.View;

import app.core.AdAssetInfo;
import app.core.AdViewTask;
import app.core.AspectJoinPoint;
import app.core.AspectRunner;
import app.core.JoinPointFactory;

public class AdClickListener implements View.OnClickListener {
    private static AspectJoinPoint.StaticInfo clickJoinPoint = null;
    final AdView adView;
    final AdAssetInfo adAssetInfo;

    static {
        initJoinPoint();
    }

    AdClickListener(AdView v, AdAssetInfo adAssetInfo) {
        adView = v;
        this.adAssetInfo = adAssetInfo;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory;
        clickJoinPoint = (factory = new JoinPointFactory("", AdClickListener.class))
                .makeStaticInfo("method-execution",
                        factory.makeMethodSignature("1", "onClick", "com.android.cms.ads.view.ad.c", "android.view.View", "arg0", "", "void"), 0);
    }

    // the actual click handling, run through the aspect
    public static final void clickAround(AdClickListener listener, View v, AspectJoinPoint joinPoint) {
        listener.adView.reportClick(listener.adAssetInfo.url);
    }

    @Override
    public void onClick(View v) {
        AspectJoinPoint joinPoint = JoinPointFactory.currentJoinPoint(clickJoinPoint, this, this, v);
        AspectRunner runner = AspectRunner.getInstance();
        Object[] args = {this, v, joinPoint};
        runner.execute(new AdViewTask(args).linkClosureAndJoinPoint(69648));
    }
}
