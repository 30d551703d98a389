/*
 * Click handler for a view in the dialog that FPSettingsFragment's showCommonDialog builds.
 * onClick routes the click through the aspect runner's around-click advice as a
 * SettingsFragmentAltAction closure that carries this listener, the view and a join point.
 * handleClick is the body: it asks the fragment to show its exit confirmation. The listener keeps
 * only the fragment passed to its constructor.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.AspectRunner;
import app.core.SettingsFragmentAltAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class LogOutConfirmListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final FPSettingsFragment fragment;

  static {
    createJoinPoints();
  }

  LogOutConfirmListener(FPSettingsFragment fragment) {
    this.fragment = fragment;
  }

  private static void createJoinPoints() {
    Factory jpf = new Factory("FPSettingsFragment.kt", LogOutConfirmListener.class);
    // The recorded signature is onClick(View) on FPSettingsFragment$showCommonDialog$1, returning
    // void.
    clickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$showCommonDialog$1", "android.view.View", "it", "", "void"), 89);
  }

  public static final void handleClick(LogOutConfirmListener listener, View it,
      JoinPoint joinPoint) {
    FPSettingsFragment.callShowExitConfirm(listener.fragment);
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.aspectOf();
    Object[] args = {this, it, joinPoint};
    aspect.aroundClick(new SettingsFragmentAltAction(args).linkClosureAndJoinPoint(69648));
  }
}
