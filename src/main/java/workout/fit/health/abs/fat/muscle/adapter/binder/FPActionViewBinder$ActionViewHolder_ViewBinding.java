/*
 * Binds the action row's cover image, title and time views by id, throwing at bind time if any is
 * missing, and sets them back to null on unbind. A second unbind throws IllegalStateException
 * because the target was already cleared.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

/**
 * Lookups here follow cover, title, time, which differs from the field order in ActionViewHolder;
 * the order has no effect because each lookup uses its own id.
 */
public class FPActionViewBinder$ActionViewHolder_ViewBinding implements Unbinder {
  private FPActionViewBinder.ActionViewHolder target;

  public FPActionViewBinder$ActionViewHolder_ViewBinding(FPActionViewBinder.ActionViewHolder target,
      View source) {
    this.target = target;

    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ft, StringDecoder.decode(""), ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.ot, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    FPActionViewBinder.ActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.ivAction = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
