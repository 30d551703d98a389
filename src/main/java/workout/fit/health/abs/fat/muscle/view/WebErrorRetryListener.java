/*
 * Click handler for another view of FPWebErrorView. onClick sends the click to the aspect runner's
 * around-click advice as a WebErrorViewTask closure built from this listener, the view and a join
 * point. invokeOnRetry$Click is the body, which runs the owner's onRetry callback. The join point
 * static part is filled by the static initializer before the first click.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.view.View;

import app.core.AspectRunner;
import app.core.WebErrorViewTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebErrorRetryListener implements View.OnClickListener {
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FPWebErrorView.kt", WebErrorRetryListener.class);
        join_point = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.view.FPWebErrorView$2", "android.view.View", "it", "", "void"), 25);
    }

    /**
     * onRetry is fetched from the owner on every click rather than stored, so a later change of
     * callback takes effect.
     */
    public static final void invokeOnRetry$Click(WebErrorRetryListener listener, View view, JoinPoint joinPoint) {
        Function0<Unit> onRetry = listener.owner.getOnRetry();
        // Without an onRetry callback, the click has no effect.
        if (onRetry != null) {
            onRetry.invoke();
        }

    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(join_point, this, this, view);
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        runner.aroundClick(new WebErrorViewTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once, in the static initializer.
     */
    private static JoinPoint.StaticPart join_point;
    // $FF: synthetic field
    final FPWebErrorView owner;

    WebErrorRetryListener(FPWebErrorView view) {
        this.owner = view;
    }
}
