package app.core;

import android.view.View;

import app.components.GoalEditActivity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ViewClickTask2 extends AroundClosure {
    public ViewClickTask2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the activity, the clicked view and the JoinPoint in that order. A
        // different order fails the casts.
        GoalEditActivity.handleClick((GoalEditActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
