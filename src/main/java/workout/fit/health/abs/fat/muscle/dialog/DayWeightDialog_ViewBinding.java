/*
 * Binds DayWeightDialog's three view fields to views found by id in the given root. The
 * constructor assigns each one typed, and findRequiredViewAsType throws if a view is missing.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPWeightView;

public class DayWeightDialog_ViewBinding implements Unbinder {
  private DayWeightDialog target;

  public DayWeightDialog_ViewBinding(DayWeightDialog target, View source) {
    this.target = target;

    target.mScale = Utils.findRequiredViewAsType(source, R.id.jv, StringDecoder.decode(""), FPWeightView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.oh, StringDecoder.decode(""), TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.fy, StringDecoder.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    DayWeightDialog target = this.target;
    // unbind works only once; target is cleared first, so a repeat call fails right away.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mScale = null;
    target.mTvSave = null;
    target.mIvClose = null;
  }
}
