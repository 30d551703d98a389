package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$HabitClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FPSettingsViewCommand extends AroundClosure {
    public FPSettingsViewCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        FPSettingsFragment$HabitClickListener.handleClick((FPSettingsFragment$HabitClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
