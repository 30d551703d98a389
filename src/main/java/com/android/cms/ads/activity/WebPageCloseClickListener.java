package com.android.cms.ads.activity;

import android.view.View;

import app.core.AspectRunner;
import app.core.CloseClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebPageCloseClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    WebPageCloseClickListener(WebPageActivity new_val) {
        activity = new_val;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp3 = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectRunner r3 = AspectRunner.aspectOf();
        Object[] avs3 = new Object[] { this, v, jp3 };
        r3.aroundClick(new CloseClosure(avs3).linkClosureAndJoinPoint(69648));
    }

    public static final void closeActivity(WebPageCloseClickListener ref, View v, JoinPoint thisJoinPoint) {
        ref.activity.finish();
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("", WebPageCloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.cms.ads.activity.k", "android.view.View", "arg0", "", "void"), 0);
    }
}
