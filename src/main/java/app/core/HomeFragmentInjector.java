/*
 * Pairs an AndroidInjector type for FPHomeFragment with an abstract AndroidInjector.Builder base
 * for dagger.android injection.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.FPHomeFragment;

public abstract class HomeFragmentInjector {

    public interface Builder extends AndroidInjector<FPHomeFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<FPHomeFragment> {
        }
    }
}
