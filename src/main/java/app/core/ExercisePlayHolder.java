/*
 * Declares the Dagger AndroidInjector subcomponent, with its abstract builder, that injects
 * ExercisePlayFragment.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;

/**
 * Holder for the {@link ExercisePlayFragment} callback types.
 */
public abstract class ExercisePlayHolder {

    public static interface ExercisePlayCallback extends AndroidInjector<ExercisePlayFragment> {

        public static abstract class ExercisePlayCallbackImpl extends AndroidInjector.Builder<ExercisePlayFragment> {
        }
    }
}
