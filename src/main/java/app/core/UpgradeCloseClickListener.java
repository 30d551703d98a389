/*
 * Close listener of UpgradeGuideActivity whose click goes through AspectJ. onClick builds a join
 * point from the static part prepared at class load and passes a ClickClosure to AspectRunner's
 * around advice. onCloseClick finishes the activity.
 */
package app.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class UpgradeCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final UpgradeGuideActivity activity;

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseUpgradeGuideActivity.kt", UpgradeCloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.upgrade.BaseUpgradeGuideActivity$updateBasicWidget$2", "android.view.View", "it", "", "void"), 92);
    }

    UpgradeCloseClickListener(UpgradeGuideActivity upgradeGuideActivity) {
        this.activity = upgradeGuideActivity;
    }

    static {
        // The static part has to exist before any onClick, because makeJP reads it.
        initJoinPoints();
    }

    static final void onCloseClick(UpgradeCloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        closeClickListener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint makeJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        // The around advice decides whether the click body runs. The closure carries the listener,
        // the view and the join point, in that order.
        aspectRunner.aroundClick(new ClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
