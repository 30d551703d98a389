/*
 * Replays a captured GoalEditActivity click for an AspectJ around advice, passing the arguments
 * stored at construction to GoalEditActivity.handleClick.
 */
package app.core;

import android.view.View;

import app.components.GoalEditActivity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GoalEditClickClosure extends AroundClosure {
    public GoalEditClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state, not run's args, so it must hold the activity, view and join
        // point in that order.
        GoalEditActivity.handleClick((GoalEditActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
