package com.android.cms.ads.activity;

import android.view.View;

import app.core.AspectRunner;
import app.core.CloseClosure;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public class CloseClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    CloseClickListener(WebPageActivity new_val) {
        activity = new_val;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp3 = JoinPointFactory.createJoinPoint(clickJoinPoint, this, this, v);
        AspectRunner r3 = AspectRunner.instance();
        Object[] avs3 = new Object[] { this, v, jp3 };
        r3.run(new CloseClosure(avs3).linkClosureAndJoinPoint(69648));
    }

    public static final void closeActivity(CloseClickListener ref, View v, JoinPoint thisJoinPoint) {
        ref.activity.finish();
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("", CloseClickListener.class);
        clickJoinPoint = factory.createStaticPart("method-execution",
                factory.createMethodSig("1", "onClick", "com.android.cms.ads.activity.k", "android.view.View", "arg0", "", "void"), 0);
    }
}
