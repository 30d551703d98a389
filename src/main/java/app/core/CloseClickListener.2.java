package app.core;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPointData.StaticInfo joinPoint = null;
    final UpgradeGuideActivity activity;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BaseUpgradeGuideActivity.kt", CloseClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.dorvitec.business.func.upgrade.BaseUpgradeGuideActivity$updateBasicWidget$2", "android.view.View", "it", "", "void"), 92);
    }

    CloseClickListener(UpgradeGuideActivity upgradeGuideActivity) {
        this.activity = upgradeGuideActivity;
    }

    static {
        initJoinPoints();
    }

    static final void onCloseClick(CloseClickListener closeClickListener, View view, JoinPointData joinPoint) {
        closeClickListener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        JoinPointData makeJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        AspectRunner aspectRunner = AspectRunner.getInstance();
        Object[] objArr = new Object[]{this, view, makeJoinPoint};
        aspectRunner.invoke(new ClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
