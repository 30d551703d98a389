package app.core;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;

/**
 * Holder for the {@link ExercisePlayFragment} callback types.
 */
public abstract class ExercisePlayHolder {

    public static interface ExercisePlayCallback extends FragmentCallback<ExercisePlayFragment> {

        public static abstract class ExercisePlayCallbackImpl extends ListenerBase<ExercisePlayFragment> {
        }
    }
}
