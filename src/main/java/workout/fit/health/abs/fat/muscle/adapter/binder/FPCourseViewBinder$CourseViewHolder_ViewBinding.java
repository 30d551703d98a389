/*
 * Attaches a CourseViewHolder's four view fields to the views of its row, and later detaches them,
 * for ButterKnife.bind in the holder's constructor.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;

public class FPCourseViewBinder$CourseViewHolder_ViewBinding implements Unbinder {
  private FPCourseViewBinder.CourseViewHolder target;

  public FPCourseViewBinder$CourseViewHolder_ViewBinding(FPCourseViewBinder.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, so a broken
    // layout fails when the holder is built.
    target.rivCourse = Utils.findRequiredViewAsType(source, R.id.jg, StringDecoder.decode(""), FPRoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.mx, StringDecoder.decode(""), TextView.class);
    target.llChallengeInfo = Utils.findRequiredViewAsType(source, R.id.h_, StringDecoder.decode(""), LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind call throws instead of running twice.
    FPCourseViewBinder.CourseViewHolder target = this.target;
    if (target == null){
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    this.target = null;

    target.rivCourse = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llChallengeInfo = null;
  }
}
