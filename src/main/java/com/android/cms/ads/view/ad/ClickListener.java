/*
 * Reports taps on the media controller through an AspectJ around-advice. onClick builds a join
 * point from the shared static part and passes it, with this listener and the tapped view, to
 * AspectRunner.aroundClick. onClickAdvice takes those same three values, ignores the view and join
 * point, and calls reportClick(null) on the owning VideoAdView2.
 */
package com.android.cms.ads.view.ad;

import android.view.View;

import app.core.AdCardTask;
import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("", ClickListener.class);
        // The static part is built once, in the static initializer, and shared by every instance.
        // Each click only creates a fresh dynamic join point from it.
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.android.cms.ads.view.ad.y", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        ClickListener.initJoinPoints();
    }

    final VideoAdView2 videoAdView;

    ClickListener(VideoAdView2 videoAdView) {
        this.videoAdView = videoAdView;
    }

    public static final void onClickAdvice(ClickListener cmsVideoAdView,
                                           View v, JoinPoint joinPoint) {
        cmsVideoAdView.videoAdView.reportClick(null);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectRunner.aspectOf().aroundClick(new AdCardTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }
}
