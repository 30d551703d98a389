/*
 * Shows three reminder switches, each backed by a stored boolean preference. When the view is
 * created, each switch is set from its preference, and it reads as on when nothing is stored. Only
 * after that does the switch get its listener. Each later toggle writes the new state back through
 * Prefs and reports it to Analytics as an event whose single parameter is the on or off action.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.Prefs;
import app.core.StringDecoder;
import app.core.Analytics;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;

public class FPHabitSettingsFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onViewCreated and null before that, so the setup methods must
     * not run any earlier.
     */
    @BindView(R.id.lh)
    SwitchCompat mSwitchDrink;
    @BindView(R.id.lj)
    SwitchCompat mSwitchSit;
    @BindView(R.id.lk)
    SwitchCompat mSwitchWorkout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Runs after binding because every setup method dereferences a bound switch.
        initJoinPoints();
    }

    private void initJoinPoints() {
        setupDrinkSwitch();
        setupSitSwitch();
        setupWorkoutSwitch();
    }

    private void setupDrinkSwitch() {
        // The default is true, so a switch with no stored value shows as enabled.
        boolean drinkEnable = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        mSwitchDrink.setChecked(drinkEnable);
        // The listener is attached after setChecked, so showing the stored value neither writes it
        // back nor sends an analytics event.
        mSwitchDrink.setOnCheckedChangeListener(this::onDrinkChecked);
    }

    private void onDrinkChecked(CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean(StringDecoder.decode(""), isChecked);
        // The action string is chosen from the new checked state, so the event records which way
        // the switch moved.
        String action = StringDecoder.decode(isChecked ? "" : "");
        trackEvent(StringDecoder.decode(""), action);
    }

    private void setupSitSwitch() {
        boolean sitEnable = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        mSwitchSit.setChecked(sitEnable);
        mSwitchSit.setOnCheckedChangeListener(this::onSitChecked);
    }

    private void onSitChecked(CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean(StringDecoder.decode(""), isChecked);
        String action = StringDecoder.decode(isChecked ? "" : "");
        trackEvent(StringDecoder.decode(""), action);
    }

    private void setupWorkoutSwitch() {
        boolean workoutEnable = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        mSwitchWorkout.setChecked(workoutEnable);
        mSwitchWorkout.setOnCheckedChangeListener(this::onWorkoutChecked);
    }

    private void onWorkoutChecked(CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean(StringDecoder.decode(""), isChecked);
        String action = StringDecoder.decode(isChecked ? "" : "");
        trackEvent(StringDecoder.decode(""), action);
    }

    /**
     * Wraps the action in a one-entry map under a single parameter key and sends it along with the
     * event name.
     */
    private void trackEvent(String eventName, String action) {
        Map<String, Object> args = new HashMap<>();
        args.put(StringDecoder.decode(""), action);
        Analytics.trackEventWithParams(eventName, args);
    }
}
