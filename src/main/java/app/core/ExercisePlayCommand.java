package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;

public class ExercisePlayCommand extends StateTask {
    public ExercisePlayCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ExercisePlayFragment.onClickImpl((ExercisePlayFragment) this.state[0], (View) this.state[1], (AppCallback) this.state[2]);
        return null;
    }
}
