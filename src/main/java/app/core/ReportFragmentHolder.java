/*
 * Declares the Dagger AndroidInjector subcomponent, with its abstract builder, that injects
 * FPReportFragment.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.FPReportFragment;

/**
 * Holder for the {@link FPReportFragment} callback types.
 */
public abstract class ReportFragmentHolder {

    public static interface ReportCallback extends AndroidInjector<FPReportFragment> {

        public static abstract class ReportCallbackImpl extends AndroidInjector.Builder<FPReportFragment> {

        }

    }

}
