package app.core;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static AppCallback.StaticPart joinPoint;
    final CustomImageDialog dialog;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory( "CustomImageDialog.kt", CloseClickListener.class);
        joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature( "11", "onClick",
                        "workout.fit.health.abs.fat.muscle.dialog.CustomImageDialog$initListener$1",
                        "android.view.View", "it", "", "void"), 71
        );
    }

    @Override
    public final void onClick(View it) {
        AppCallback clickPoint = JoinPointFactory.makeJoinPoint( joinPoint, (Object) this, (Object) this, it);
        AspectRunner.getInstance().handleClick( new ClosureRunner( new Object[]{this, it, clickPoint}).linkClosureAndJoinPoint( 69648));
    }

    static final void invokeClose(CloseClickListener clickListener, View it, AppCallback clickPoint) {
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
