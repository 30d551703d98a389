/*
 * Binds the day cell's root layout, day text and rest icon by id, throwing at bind time if any is
 * missing, and sets all three holder fields back to null on unbind. unbind works only once;
 * calling it again after the target is cleared throws IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class CustomizedDayProViewBinder$DayProcessViewHolder_ViewBinding implements Unbinder {
  private CustomizedDayProViewBinder.DayProcessViewHolder target;

  public CustomizedDayProViewBinder$DayProcessViewHolder_ViewBinding(
      CustomizedDayProViewBinder.DayProcessViewHolder target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.c9, StringDecoder.decode(""), RelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.mj, StringDecoder.decode(""), TextView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.fs, StringDecoder.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    CustomizedDayProViewBinder.DayProcessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.rlRoot = null;
    target.tvDay = null;
    target.ivRest = null;
  }
}
