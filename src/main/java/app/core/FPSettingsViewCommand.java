package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment.HabitClickListener;

public class FPSettingsViewCommand extends StateTask {
    public FPSettingsViewCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        HabitClickListener.handleClick((HabitClickListener) this.state[0], (View) this.state[1], (AppCallback) this.state[2]);
        return null;
    }
}
