package workout.fit.health.abs.fat.muscle.view;

import android.view.View;

import app.core.AspectRunner;
import app.core.WebErrorRetryClosure;
import app.core.fcd;
import app.core.fpv;
import app.core.fsj;
import app.core.fxt;

public final class FPWebErrorView$2 implements View.OnClickListener {
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        fxt factory = new fxt("FPWebErrorView.kt", FPWebErrorView$2.class);
        join_point = factory.www("method-execution", factory.www("11", "onClick", "workout.fit.health.abs.fat.muscle.view.FPWebErrorView$2", "android.view.View", "it", "", "void"), 25);
    }

    public static final void invokeOnRetry$Click(FPWebErrorView$2 listener, View view, fpv joinPoint) {
        fcd<fsj> onRetry = listener.owner.getOnRetry();
        if (onRetry != null) {
            onRetry.invoke();
        }

    }

    @Override
    public final void onClick(View view) {
        fpv joinPoint = fxt.www(join_point, this, this, view);
        AspectRunner runner = AspectRunner.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        runner.run(new WebErrorRetryClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static fpv.www join_point;
    // $FF: synthetic field
    final FPWebErrorView owner;

    FPWebErrorView$2(FPWebErrorView view) {
        this.owner = view;
    }
}
