package app.core;

import workout.fit.health.abs.fat.muscle.fragment.FPStepsDetailFragment;

/**
 * Holder for the {@link FPStepsDetailFragment} callback types.
 */
public abstract class StepsDetailHolder {

    public static interface StepsDetailCallback extends FragmentCallback<FPStepsDetailFragment> {

        public static abstract class StepsDetailCallbackImpl extends ListenerBase<FPStepsDetailFragment> {
        }
    }

}
