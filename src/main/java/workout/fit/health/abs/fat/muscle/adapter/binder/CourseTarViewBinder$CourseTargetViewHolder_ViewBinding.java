/*
 * Binds the course target holder's text and line views by id from a given root view, and clears
 * them on unbind. Because the target is set to null after the first unbind, a second unbind throws
 * IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class CourseTarViewBinder$CourseTargetViewHolder_ViewBinding implements Unbinder {
  private CourseTarViewBinder.CourseTargetViewHolder target;

  public CourseTarViewBinder$CourseTargetViewHolder_ViewBinding(
      CourseTarViewBinder.CourseTargetViewHolder target, View source) {
    this.target = target;

    // findRequiredView methods throw if the id is missing under source, so a layout without these
    // views fails at bind time instead of on first use.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.op, StringDecoder.decode(""), TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.pt, StringDecoder.decode(""));
  }

  @Override
  public void unbind() {
    CourseTarViewBinder.CourseTargetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.tvTarget = null;
    target.viewLine = null;
  }
}
