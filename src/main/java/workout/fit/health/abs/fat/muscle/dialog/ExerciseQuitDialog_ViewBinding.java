package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

/**
 * Wires ExerciseQuitDialog's three clickable views to its onClicked method. The constructor looks
 * up each view by id; findRequiredView throws if a view is missing. Each view gets a
 * DebouncingOnClickListener that forwards to onClicked, so a second tap in quick succession is
 * dropped. The views are kept in fields so unbind can remove the listeners and release them.
 * unbind works only once.
 */
public class ExerciseQuitDialog_ViewBinding implements Unbinder {
  private ExerciseQuitDialog target;

  private View closeView;

  private View confirmView;

  private View continueView;

  public ExerciseQuitDialog_ViewBinding(final ExerciseQuitDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fy, StringDecoder.decode(""));
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is forwarded, so onClicked tells the three buttons apart by their view
        // id.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.o_, StringDecoder.decode(""));
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, StringDecoder.decode(""));
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    target = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
