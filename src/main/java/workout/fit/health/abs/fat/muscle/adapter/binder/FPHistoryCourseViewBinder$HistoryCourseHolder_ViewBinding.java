/*
 * Attaches a HistoryCourseHolder's three view fields to the views in its row, and later detaches
 * them, for ButterKnife.bind in the holder's constructor.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;

public class FPHistoryCourseViewBinder$HistoryCourseHolder_ViewBinding implements Unbinder {
  private FPHistoryCourseViewBinder.HistoryCourseHolder target;

  public FPHistoryCourseViewBinder$HistoryCourseHolder_ViewBinding(FPHistoryCourseViewBinder.HistoryCourseHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds a view of another type, so a broken
    // layout fails when the holder is built.
    target.rivCourse = Utils.findRequiredViewAsType(source, R.id.jg, StringDecoder.decode(""), FPRoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.ow, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the fields means a second unbind call throws.
    FPHistoryCourseViewBinder.HistoryCourseHolder target = this.target;
    if (target == null){
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    this.target = null;

    target.rivCourse = null;
    target.tvTitle = null;
    target.tvTimes = null;
  }
}
