/*
 * Declares the Dagger AndroidInjector subcomponent, with its abstract builder, that injects
 * FPStepsDetailFragment.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.FPStepsDetailFragment;

/**
 * Holder for the {@link FPStepsDetailFragment} callback types.
 */
public abstract class StepsDetailHolder {

    public static interface StepsDetailCallback extends AndroidInjector<FPStepsDetailFragment> {

        public static abstract class StepsDetailCallbackImpl extends AndroidInjector.Builder<FPStepsDetailFragment> {
        }
    }

}
