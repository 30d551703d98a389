/*
 * Fills the four view fields of ExerciseRestFragment by id and wires the add-5, add-10 and skip
 * buttons to its onClick through DebouncingOnClickListener, which drops quick repeat taps. The
 * three button views are kept here so that unbind can remove their listeners and release the
 * fragment.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ExerciseRestFragment_ViewBinding implements Unbinder {
  private ExerciseRestFragment target;

  /**
   * These hold the clickable views only so that unbind can detach their listeners. The fragment
   * itself has no fields for them.
   */
  private View viewAddFive;

  private View viewAddTen;

  private View viewSkip;

  public ExerciseRestFragment_ViewBinding(final ExerciseRestFragment target, View source) {
    this.target = target;

    // view is reused for each button: it is looked up, stored in its field, then given a listener
    // that forwards to target.onClick, where the view id picks the action.
    View view;
    target.mTvRestDuration = Utils.findRequiredViewAsType(source, R.id.of, StringDecoder.decode(""), TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.ft, StringDecoder.decode(""), ImageView.class);
    target.mTvActionName = Utils.findRequiredViewAsType(source, R.id.mm, StringDecoder.decode(""), TextView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.nm, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.mp, StringDecoder.decode(""));
    viewAddFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mq, StringDecoder.decode(""));
    viewAddTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, StringDecoder.decode(""));
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseRestFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mTvRestDuration = null;
    target.mIvAction = null;
    target.mTvActionName = null;
    target.mTvIndex = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    viewAddFive.setOnClickListener(null);
    viewAddFive = null;
    viewAddTen.setOnClickListener(null);
    viewAddTen = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
