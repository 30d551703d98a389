package app.core;

import android.view.View;
import android.widget.TextView;

final class ConfirmClickListener implements View.OnClickListener {

    final CommonCusDialog dialog;
    private static JoinPoint.StaticPart staticPart;

    ConfirmClickListener(CommonCusDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CommonCusDialog.kt", ConfirmClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "workout.fit.health.abs.fat.muscle.login.view.CommonCusDialog$initListener$1", "android.view.View", "it", "", "void"), 54);
    }

    static final void handleConfirmClick(ConfirmClickListener self, View view, JoinPoint joinPoint) {
        View.OnClickListener listener = CommonCusDialog.getConfirmListener(self.dialog);
        if (listener != null) {
            listener.onClick((TextView) self.dialog.findViewById(DialogIds.Id.btn_confirm));
        }
        String tagValue = CommonCusDialog.getTag(self.dialog);
        if (tagValue != null && tagValue.hashCode() == 1510835519 && tagValue.equals(StringDecoder.decode(""))) {
            EventTracker.INSTANCE.trackEvent(StringDecoder.decode(""));
        }
        self.dialog.dismiss();
    }

    // Runs the click through the aspect runner, which calls handleConfirmClick
    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        AspectRunner aspectRunner = AspectRunner.getInstance();
        Object[] args = {this, view, joinPoint};
        aspectRunner.run(new ViewClickTask(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
