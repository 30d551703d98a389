/*
 * Handles taps on the dialog's cancel button by wrapping each click in an AspectJ join point and
 * passing it to the shared aspect runner instead of running the body directly. The static part
 * that describes the onClick execution is built once, when the class loads. handleCancelClick
 * forwards the tap to the dialog's cancel listener, may send a tracking event depending on the
 * dialog's tag, and then dismisses the dialog.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CancelClickListener implements View.OnClickListener {

    final CommonCusDialog dialog;
    private static JoinPoint.StaticPart staticPart;

    CancelClickListener(CommonCusDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CommonCusDialog.kt", CancelClickListener.class);
        // Built once in the static initializer, so every click reuses it; Factory.makeJP in
        // onClick needs it set.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.login.view.CommonCusDialog$initListener$2", "android.view.View", "it", "", "void"), 63);
    }

    static final void handleCancelClick(CancelClickListener self, View view, JoinPoint joinPoint) {
        View.OnClickListener listener = CommonCusDialog.getCancelListener(self.dialog);
        if (listener != null) {
            listener.onClick((TextView) self.dialog.findViewById(R.id.btn_cancel));
        }
        String tagValue = CommonCusDialog.getTag(self.dialog);
        // The hash comparison is only a quick filter and equals decides; a null tag skips tracking
        // entirely.
        if (tagValue != null && tagValue.hashCode() == 1510835519 && tagValue.equals(StringDecoder.decode(""))) {
            EventTracker.INSTANCE.trackEvent(StringDecoder.decode(""));
        }
        // Dismissal happens after the listener and tracking, and also when no cancel listener was
        // set.
        self.dialog.dismiss();
    }

    // Runs the click through the aspect runner, which calls handleCancelClick
    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        // The array order is self, view, join point, the same order as handleCancelClick's
        // parameters.
        Object[] args = {this, view, joinPoint};
        aspectRunner.aroundClick(new ViewTapTask(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
