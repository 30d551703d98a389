/*
 * Pairs an AndroidInjector type for FPDailyStepsDetailFragment with an abstract
 * AndroidInjector.Builder base, so that fragment can be member-injected through dagger.android.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.FPDailyStepsDetailFragment;

public abstract class DailyStepsInjector {

    public interface Builder extends AndroidInjector<FPDailyStepsDetailFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<FPDailyStepsDetailFragment> {
        }
    }
}
