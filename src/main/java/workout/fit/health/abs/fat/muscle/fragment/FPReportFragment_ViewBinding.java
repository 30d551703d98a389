/*
 * Copies views out of an inflated report layout into the fields of an FPReportFragment, then lets
 * them be released again. The constructor does all the lookups at once, each against the given
 * source view, and stores the target so that unbind can later clear the same fields. The two calls
 * must come in that order, and unbind may run only once per binding, because the first call clears
 * the stored target and any later call throws.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPBMIView;

public class FPReportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and is set to null there so that a second
   * unbind can be detected.
   */
  private FPReportFragment target;

  /**
   * Butter Knife's findRequired helpers throw if an id is missing from the source hierarchy or,
   * for the typed form, if the view is not of the given class, so the inflated layout must hold
   * all these ids with matching types.
   */
  public FPReportFragment_ViewBinding(FPReportFragment target, View source) {
    this.target = target;

    target.mScroll = Utils.findRequiredViewAsType(source, R.id.k1, StringDecoder.decode(""), NestedScrollView.class);
    // Only the top bar is fetched as a plain View, so it needs no particular widget type.
    target.mTopBar = Utils.findRequiredView(source, R.id.jb, StringDecoder.decode(""));
    target.mWeightUnit = Utils.findRequiredViewAsType(source, R.id.pf, StringDecoder.decode(""), RadioGroup.class);
    target.mWeightMonth = Utils.findRequiredViewAsType(source, R.id.hu, StringDecoder.decode(""), RadioButton.class);
    target.mWeightChart = Utils.findRequiredViewAsType(source, R.id.c4, StringDecoder.decode(""), LineChart.class);
    target.mWeightRecorded = Utils.findRequiredViewAsType(source, R.id.oc, StringDecoder.decode(""), TextView.class);
    target.mWeightChange = Utils.findRequiredViewAsType(source, R.id.p7, StringDecoder.decode(""), TextView.class);
    target.mWeightTarget = Utils.findRequiredViewAsType(source, R.id.oq, StringDecoder.decode(""), TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), ViewGroup.class);
    target.mBmiTitle = Utils.findRequiredViewAsType(source, R.id.b6, StringDecoder.decode(""), TextView.class);
    target.mBmiScore = Utils.findRequiredViewAsType(source, R.id.b5, StringDecoder.decode(""), TextView.class);
    target.mBmiIndex = Utils.findRequiredViewAsType(source, R.id.b3, StringDecoder.decode(""), TextView.class);
    target.mBmiRecommend = Utils.findRequiredViewAsType(source, R.id.b4, StringDecoder.decode(""), TextView.class);
    target.mBmiView = Utils.findRequiredViewAsType(source, R.id.b7, StringDecoder.decode(""), FPBMIView.class);
    target.mExerciseUnit = Utils.findRequiredViewAsType(source, R.id.pe, StringDecoder.decode(""), RadioGroup.class);
    target.mExerciseMonth = Utils.findRequiredViewAsType(source, R.id.ht, StringDecoder.decode(""), RadioButton.class);
    target.mExerciseChart = Utils.findRequiredViewAsType(source, R.id.c3, StringDecoder.decode(""), BarChart.class);
    target.mDrinkUnit = Utils.findRequiredViewAsType(source, R.id.pd, StringDecoder.decode(""), RadioGroup.class);
    target.mDrinkMonth = Utils.findRequiredViewAsType(source, R.id.hs, StringDecoder.decode(""), RadioButton.class);
    target.mDrinkChart = Utils.findRequiredViewAsType(source, R.id.c2, StringDecoder.decode(""), BarChart.class);
  }

  @Override
  public void unbind() {
    FPReportFragment target = this.target;
    // Guards against a second unbind, since the first one set the stored target to null.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Clearing the reference first means this binding keeps no link to the fragment, even while
    // the view fields are being reset.
    this.target = null;

    // Setting every bound field to null lets the fragment drop its views once its view hierarchy
    // is gone.
    target.mScroll = null;
    target.mTopBar = null;
    target.mWeightUnit = null;
    target.mWeightMonth = null;
    target.mWeightChart = null;
    target.mWeightRecorded = null;
    target.mWeightChange = null;
    target.mWeightTarget = null;
    target.mAdView = null;
    target.mBmiTitle = null;
    target.mBmiScore = null;
    target.mBmiIndex = null;
    target.mBmiRecommend = null;
    target.mBmiView = null;
    target.mExerciseUnit = null;
    target.mExerciseMonth = null;
    target.mExerciseChart = null;
    target.mDrinkUnit = null;
    target.mDrinkMonth = null;
    target.mDrinkChart = null;
  }
}
