package app.core;

import android.widget.CompoundButton;

import workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment.OngoingCheckListener;

public class FPSettingsCheckedCommand extends StateTask {
    public FPSettingsCheckedCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        OngoingCheckListener.handleCheckedChanged((OngoingCheckListener) this.state[0],
                (CompoundButton) this.state[1], ArgUtil.asBoolean(this.state[2]), (AppCallback) this.state[3]);
        return null;
    }
}
