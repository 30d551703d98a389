/*
 * Handles clicks on an action item of FPActionViewBinder. Each click builds a join point and hands
 * this listener, the view and that point to AspectRunner's around-click advice inside an
 * ActionBinderTask closure.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;

import app.core.ActionBinderTask;
import app.core.AspectRunner;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ActionItemClickListener implements View.OnClickListener {
    /**
     * Set by initJoinPoint from the static block, which runs after this null initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final FPActionViewBinder binder;

    static {
        initJoinPoint();
    }

    ActionItemClickListener(FPActionViewBinder binder) {
        this.binder = binder;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FPActionViewBinder.java", ActionItemClickListener.class);

        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "workout.fit.health.abs.fat.muscle.adapter.binder.FPActionViewBinder$1", "android.view.View", "v", "", "void"), 57);
    }

    // 原始点击逻辑为空，点击由切面统一处理
    public static final void onClickAdvice(ActionItemClickListener listener, View view, JoinPoint joinPoint) {
    }

    @Override
    public void onClick(View view) {
        // A new join point per click, with this listener as this and target and the view as its
        // argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        // The closure expects this listener, the view and the join point, in this order.
        AspectRunner.aspectOf().aroundClick(new ActionBinderTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
