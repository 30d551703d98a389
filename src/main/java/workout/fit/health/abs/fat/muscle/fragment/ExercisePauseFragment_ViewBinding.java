/*
 * Fills the ad container, ad view and two encouragement text fields of ExercisePauseFragment by
 * resource id when ButterKnife.bind runs, and nulls them on unbind. Each lookup throws if the view
 * is absent or of another type.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ExercisePauseFragment_ViewBinding implements Unbinder {
  private ExercisePauseFragment target;

  public ExercisePauseFragment_ViewBinding(ExercisePauseFragment target, View source) {
    this.target = target;

    target.mLlAdContainer = Utils.findRequiredViewAsType(source, R.id.h9, StringDecoder.decode(""), LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), FrameLayout.class);
    target.mTvEncouragement = Utils.findRequiredViewAsType(source, R.id.nf, StringDecoder.decode(""), TextView.class);
    target.mTvEncouragement2 = Utils.findRequiredViewAsType(source, R.id.ng, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    ExercisePauseFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    // Only these four fields are cleared here. The views that initViews found by hand are not
    // touched.
    target.mLlAdContainer = null;
    target.mAdView = null;
    target.mTvEncouragement = null;
    target.mTvEncouragement2 = null;
  }
}
