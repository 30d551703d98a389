/*
 * Click listener for the dialog's close button that sends each click through an AspectJ
 * around-advice instead of acting directly. onClick packs itself, the view and a join point into a
 * ClosureRunner for AspectRunner.aroundClick. When that closure runs, invokeClose calls the
 * dialog's close listener if one is set and then dismisses the dialog.
 */
package app.core;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final CustomImageDialog dialog;

    private static void initJoinPoints() {
        Factory factory = new Factory( "CustomImageDialog.kt", CloseClickListener.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig( "11", "onClick",
                        "workout.fit.health.abs.fat.muscle.dialog.CustomImageDialog$initListener$1",
                        "android.view.View", "it", "", "void"), 71
        );
    }

    @Override
    public final void onClick(View it) {
        JoinPoint clickPoint = Factory.makeJP( joinPoint, (Object) this, (Object) this, it);
        AspectRunner.aspectOf().aroundClick( new ClosureRunner( new Object[]{this, it, clickPoint}).linkClosureAndJoinPoint( 69648));
    }

    static final void invokeClose(CloseClickListener clickListener, View it, JoinPoint clickPoint) {
        View.OnClickListener listener = CustomImageDialog.getCloseListener( clickListener.dialog);
        if (listener != null) {
            listener.onClick( it);
        }
        clickListener.dialog.dismiss();
    }

    CloseClickListener(CustomImageDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initJoinPoints();
    }
}
