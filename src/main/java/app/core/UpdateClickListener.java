package app.core;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

final class UpdateClickListener implements View.OnClickListener {
    private static JoinPointData.StaticInfo joinPoint = null;
    final UpgradeGuideActivity activity;
    final HashMap eventParams;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BaseUpgradeGuideActivity.kt", UpdateClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.dorvitec.business.func.upgrade.BaseUpgradeGuideActivity$updateBasicWidget$3", "android.view.View", "it", "", "void"), 94);
    }

    UpdateClickListener(UpgradeGuideActivity upgradeGuideActivity, HashMap hashMap) {
        this.activity = upgradeGuideActivity;
        this.eventParams = hashMap;
    }

    static {
        initJoinPoints();
    }

    static final void onUpdateClick(UpdateClickListener updateClickListener, View view, JoinPointData joinPoint) {
        AppHolder.services.getAnalytics().logEvent(EventNames.INSTANCE.getTokenPart41(), updateClickListener.eventParams);
        AppLauncher appLauncher = AppLauncher.INSTANCE;
        Context activity = updateClickListener.activity;
        String packageName = updateClickListener.activity.getPackageName();
        NullChecks.checkNotNull(packageName, XorCipher.decode(""));
        appLauncher.openStore(activity, packageName);
        if (!updateClickListener.activity.isActivityRegistered().needsForceUpgrade()) {
            updateClickListener.activity.finish();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPointData makeJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        AspectRunner aspectRunner = AspectRunner.getInstance();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        aspectRunner.invoke(new ViewUpdateTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
