/*
 * Fills the two view fields of FPSlotMachineDialog by resource id when ButterKnife.bind runs, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.SlotMacView;

public class FPSlotMachineDialog_ViewBinding implements Unbinder {
  private FPSlotMachineDialog target;

  public FPSlotMachineDialog_ViewBinding(FPSlotMachineDialog target, View source) {
    this.target = target;

    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.om, StringDecoder.decode(""), TextView.class);
    target.mSlotView = Utils.findRequiredViewAsType(source, R.id.kn, StringDecoder.decode(""), SlotMacView.class);
  }

  @Override
  public void unbind() {
    FPSlotMachineDialog target = this.target;
    // A binding can be unbound only once, because target is cleared here and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mTvStart = null;
    target.mSlotView = null;
  }
}
