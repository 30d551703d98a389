/*
 * Fills ExitReminderDialog's five view fields from the given root. Four are looked up as plain
 * Views and the fifth is cast to ViewGroup. findRequiredView and findRequiredViewAsType throw if
 * an id is missing from the layout. unbind nulls every field and clears the target, so only the
 * first call succeeds and a second throws IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ExitReminderDialog_ViewBinding implements Unbinder {
  private ExitReminderDialog target;

  public ExitReminderDialog_ViewBinding(ExitReminderDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredView(source, R.id.fy, StringDecoder.decode(""));
    target.mTvRecord = Utils.findRequiredView(source, R.id.ob, StringDecoder.decode(""));
    target.mTvContinue = Utils.findRequiredView(source, R.id.my, StringDecoder.decode(""));
    target.mLine = Utils.findRequiredView(source, R.id.h4, StringDecoder.decode(""));
    // This field is declared as a ViewGroup, so the typed lookup also checks the view's class.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), ViewGroup.class);
  }

  @Override
  public void unbind() {
    ExitReminderDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mIvClose = null;
    target.mTvRecord = null;
    target.mTvContinue = null;
    target.mLine = null;
    target.mAdView = null;
  }
}
