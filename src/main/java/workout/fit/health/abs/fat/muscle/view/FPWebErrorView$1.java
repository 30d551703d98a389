package workout.fit.health.abs.fat.muscle.view;

import android.view.View;

import app.core.AspectRunner;
import app.core.WebErrorCloseClosure;
import app.core.fcd;
import app.core.fpv;
import app.core.fsj;
import app.core.fxt;

public final class FPWebErrorView$1 implements View.OnClickListener {
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        fxt factory = new fxt("FPWebErrorView.kt", FPWebErrorView$1.class);
        join_point = factory.www("method-execution", factory.www("11", "onClick", "workout.fit.health.abs.fat.muscle.view.FPWebErrorView$1", "android.view.View", "it", "", "void"), 22);
    }

    public static final void invokeOnClose$Click(FPWebErrorView$1 listener, View view, fpv joinPoint) {
        fcd<fsj> onClose = listener.owner.getOnClose();
        if (onClose != null) {
            onClose.invoke();
        }

    }

    @Override
    public final void onClick(View view) {
        fpv joinPoint = fxt.www(join_point, this, this, view);
        AspectRunner runner = AspectRunner.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        runner.run(new WebErrorCloseClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static fpv.www join_point;
    // $FF: synthetic field
    final FPWebErrorView owner;

    FPWebErrorView$1(FPWebErrorView view) {
        this.owner = view;
    }
}
