/*
 * Click listener for the update button whose onClick is routed through AspectJ. It builds a join
 * point, packs itself, the view and that join point into a ViewUpdateTask closure, and passes the
 * closure to AspectRunner.aroundClick. The click's real work is in onUpdateClick, which uses the
 * activity and event map captured at construction.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.internal.Intrinsics;

final class UpdateClickListener implements View.OnClickListener {
    /**
     * Assigned by initJoinPoints from the static block. That block follows this initializer in
     * source order, so the null assignment runs first and is then replaced.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final UpgradeGuideActivity activity;
    final HashMap eventParams;

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseUpgradeGuideActivity.kt", UpdateClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.upgrade.BaseUpgradeGuideActivity$updateBasicWidget$3", "android.view.View", "it", "", "void"), 94);
    }

    UpdateClickListener(UpgradeGuideActivity upgradeGuideActivity, HashMap hashMap) {
        this.activity = upgradeGuideActivity;
        this.eventParams = hashMap;
    }

    static {
        initJoinPoints();
    }

    /**
     * Logs the update event with the shared params map and opens the store for the activity's own
     * package. It finishes the activity only when the config does not force an upgrade, so a
     * forced guide stays on screen.
     */
    static final void onUpdateClick(UpdateClickListener updateClickListener, View view, JoinPoint joinPoint) {
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart41(), updateClickListener.eventParams);
        AppLauncher appLauncher = AppLauncher.INSTANCE;
        Context activity = updateClickListener.activity;
        String packageName = updateClickListener.activity.getPackageName();
        Intrinsics.checkNotNull(packageName, StringDecoder.decode(""));
        appLauncher.openStore(activity, packageName);
        if (!updateClickListener.activity.isActivityRegistered().needsForceUpgrade()) {
            updateClickListener.activity.finish();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint makeJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        aspectRunner.aroundClick(new ViewUpdateTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
