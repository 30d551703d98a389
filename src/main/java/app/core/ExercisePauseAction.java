/*
 * AroundClosure whose run method takes the fragment, view and join point from its state array and
 * passes them to ExercisePauseFragment.handleClick; it always returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePauseFragment;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ExercisePauseAction extends AroundClosure {
    public ExercisePauseAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ExercisePauseFragment.handleClick((ExercisePauseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
