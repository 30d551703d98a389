package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePauseFragment;

public class ExercisePauseAction extends StateTask {
    public ExercisePauseAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ExercisePauseFragment.handleClick((ExercisePauseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
