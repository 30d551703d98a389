/*
 * Click handler for the log-out entry of FPSettingsFragment. onClick sends the click through the
 * aspect runner's around-click advice as a SettingsFragmentAction closure that carries this
 * listener, the view and a join point. handleClick is the body: it asks the fragment to show its
 * common dialog and then records a default event. The fragment reference set in the constructor is
 * the only instance state.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.AspectRunner;
import app.core.EventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.SettingsFragmentAction;

public final class LogOutClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  /**
   * The fragment whose dialog the click opens; it is read only in handleClick.
   */
  final FPSettingsFragment fragment;

  static {
    createJoinPoints();
  }

  LogOutClickListener(FPSettingsFragment fragment) {
    this.fragment = fragment;
  }

  private static void createJoinPoints() {
    Factory jpf = new Factory("FPSettingsFragment.kt", LogOutClickListener.class);
    clickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$initListeners$3", "android.view.View", "it", "", "void"), 70);
  }

  public static final void handleClick(LogOutClickListener listener, View it,
      JoinPoint joinPoint) {
    FPSettingsFragment.callShowCommonDialog(listener.fragment);
    // Tracking runs after the dialog request, so it is skipped if that call throws.
    EventTracker.INSTANCE.trackDefaultEvent();
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.aspectOf();
    Object[] args = {this, it, joinPoint};
    aspect.aroundClick(new SettingsFragmentAction(args).linkClosureAndJoinPoint(69648));
  }
}
