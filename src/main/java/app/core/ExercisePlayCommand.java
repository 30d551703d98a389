/*
 * AspectJ around-closure that, when run, calls ExercisePlayFragment.handleClick with the fragment,
 * view and join point stored in state slots 0 to 2. It ignores run's argument and returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ExercisePlayCommand extends AroundClosure {
    public ExercisePlayCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ExercisePlayFragment.handleClick((ExercisePlayFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
