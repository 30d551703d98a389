package app.core;

import workout.fit.health.abs.fat.muscle.fragment.FPHomeFragment;

public abstract class HomeFragmentInjector {

    public interface Builder extends FragmentCallback<FPHomeFragment> {
        abstract class BuilderBase extends ListenerBase<FPHomeFragment> {
        }
    }
}
