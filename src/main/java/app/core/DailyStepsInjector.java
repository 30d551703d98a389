package app.core;

import workout.fit.health.abs.fat.muscle.fragment.FPDailyStepsDetailFragment;

public abstract class DailyStepsInjector {

    public interface Builder extends FragmentCallback<FPDailyStepsDetailFragment> {
        abstract class BuilderBase extends ListenerBase<FPDailyStepsDetailFragment> {
        }
    }
}
