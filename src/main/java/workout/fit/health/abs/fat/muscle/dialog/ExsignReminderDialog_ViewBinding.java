/*
 * Binds ExsignReminderDialog's close image and reward button from the given root as typed views;
 * findRequiredViewAsType throws if either is missing. unbind nulls both fields and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ExsignReminderDialog_ViewBinding implements Unbinder {
  private ExsignReminderDialog target;

  public ExsignReminderDialog_ViewBinding(ExsignReminderDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.fy, StringDecoder.decode(""), ImageView.class);
    target.mExsignBtn = Utils.findRequiredViewAsType(source, R.id.ce, StringDecoder.decode(""), ViewGroup.class);
  }

  @Override
  public void unbind() {
    ExsignReminderDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mIvClose = null;
    target.mExsignBtn = null;
  }
}
