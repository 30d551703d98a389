/*
 * Turns a click on an ad view into a click report through an AspectJ around advice. onClick builds
 * a join point from the static part prepared at class load, then hands this listener, the view and
 * that join point to AspectRunner. clickAround holds the reporting step itself: it passes the
 * action's primaryUrl to the owning AdView.
 */
package com.android.cms.ads.view.ad;

import android.view.View;

import app.core.AdAssetInfo;
import app.core.AdViewTask;
import org.aspectj.lang.JoinPoint;
import app.core.AspectRunner;
import org.aspectj.runtime.reflect.Factory;

public class AdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final AdView adView;
    final AdAssetInfo adAssetInfo;

    static {
        // The static part must exist before any onClick, since makeJP in onClick builds each join
        // point from it.
        initJoinPoint();
    }

    AdClickListener(AdView v, AdAssetInfo adAssetInfo) {
        adView = v;
        this.adAssetInfo = adAssetInfo;
    }

    private static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("", AdClickListener.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.android.cms.ads.view.ad.c", "android.view.View", "arg0", "", "void"), 0);
    }

    // the actual click handling, run through the aspect
    public static final void clickAround(AdClickListener listener, View v, JoinPoint joinPoint) {
        listener.adView.reportClick(listener.adAssetInfo.primaryUrl);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] args = {this, v, joinPoint};
        runner.aroundClick(new AdViewTask(args).linkClosureAndJoinPoint(69648));
    }
}
