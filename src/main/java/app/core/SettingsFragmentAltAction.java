package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment.DialogClickListener;

public class SettingsFragmentAltAction extends StateTask {
    public SettingsFragmentAltAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DialogClickListener.handleClick((DialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
