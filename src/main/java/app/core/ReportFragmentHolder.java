package app.core;

import workout.fit.health.abs.fat.muscle.fragment.FPReportFragment;

/**
 * Holder for the {@link FPReportFragment} callback types.
 */
public abstract class ReportFragmentHolder {

    public static interface ReportCallback extends FragmentCallback<FPReportFragment> {

        public static abstract class ReportCallbackImpl extends ListenerBase<FPReportFragment> {

        }

    }

}
