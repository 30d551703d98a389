/*
 * Attaches a CourseTitleHolder's three view fields to the views in its row, and later detaches
 * them, in the Unbinder form that ButterKnife.bind in the holder's constructor finds and builds.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPCourseTitleViewBinder$CourseTitleHolder_ViewBinding implements Unbinder {
  private FPCourseTitleViewBinder.CourseTitleHolder target;

  public FPCourseTitleViewBinder$CourseTitleHolder_ViewBinding(FPCourseTitleViewBinder.CourseTitleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds a view of another type, so a broken
    // layout fails when the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.gb, StringDecoder.decode(""), ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.o0, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind call throws, so each binding is
    // released only once.
    FPCourseTitleViewBinder.CourseTitleHolder target = this.target;
    if (target == null){
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvMore = null;
  }
}
