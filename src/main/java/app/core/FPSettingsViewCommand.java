/*
 * AspectJ around-closure that calls HabitClickListener.handleClick with the listener, view and
 * join point held in state slots 0 to 2. It ignores run's argument and returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.HabitClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FPSettingsViewCommand extends AroundClosure {
    public FPSettingsViewCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        HabitClickListener.handleClick((HabitClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
