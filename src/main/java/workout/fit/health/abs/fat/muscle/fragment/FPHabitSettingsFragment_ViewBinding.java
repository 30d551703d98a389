/*
 * Binds the habit settings fragment's three switch fields to their views by id, and clears them
 * again on unbind.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPHabitSettingsFragment_ViewBinding implements Unbinder {
  private FPHabitSettingsFragment target;

  public FPHabitSettingsFragment_ViewBinding(FPHabitSettingsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a SwitchCompat, so the layout must
    // contain all three switches.
    target.mSwitchDrink = Utils.findRequiredViewAsType(source, R.id.lh, StringDecoder.decode(""), SwitchCompat.class);
    target.mSwitchSit = Utils.findRequiredViewAsType(source, R.id.lj, StringDecoder.decode(""), SwitchCompat.class);
    target.mSwitchWorkout = Utils.findRequiredViewAsType(source, R.id.lk, StringDecoder.decode(""), SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FPHabitSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Nulling target makes unbind one-shot: a second call hits the check above and throws.
    this.target = null;

    target.mSwitchDrink = null;
    target.mSwitchSit = null;
    target.mSwitchWorkout = null;
  }
}
