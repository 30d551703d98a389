/*
 * Handles the close click on the rewarded countdown. onClick builds an AspectJ join point from the
 * static part prepared when the class loads, then passes a closure holding this listener, the view
 * and that join point to AspectRunner's around advice. closeAfterReward is the static body that
 * reports the reward to the owning activity and then finishes it.
 */
package com.android.cms.ads.activity;

import android.view.View;

import app.core.AspectRunner;
import app.core.CloseClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseClickListener implements View.OnClickListener {

    final RewardedAdActivity activity;

    CloseClickListener(RewardedAdActivity activity){
        this.activity = activity;
    }
    /**
     * Filled once by the static initializer; every onClick call reads it to build that click's
     * runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("",
                CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.android.cms.ads.activity.f", "android.view.View", "arg0", "", "void"),0);
    }

    public static final void closeAfterReward(CloseClickListener listener, View view, JoinPoint
            joinPoint) {
        // The reward is reported before the activity finishes, so the tracking request is built
        // while the activity is still open.
        listener.activity.reportReward();
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint,this,this,v);
        AspectRunner.aspectOf().aroundClick(new CloseClickClosure(new Object[]{this,v,point}).linkClosureAndJoinPoint(69648));

    }
}
