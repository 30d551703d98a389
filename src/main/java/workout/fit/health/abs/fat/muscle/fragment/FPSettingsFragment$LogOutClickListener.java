package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.AspectRunner;
import app.core.EventTracker;
import app.core.JoinPoint;
import app.core.JoinPointFactory;
import app.core.LogOutClickClosure;

public final class FPSettingsFragment$LogOutClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final FPSettingsFragment fragment;

  static {
    createJoinPoints();
  }

  FPSettingsFragment$LogOutClickListener(FPSettingsFragment fragment) {
    this.fragment = fragment;
  }

  private static void createJoinPoints() {
    JoinPointFactory jpf = new JoinPointFactory("FPSettingsFragment.kt", FPSettingsFragment$LogOutClickListener.class);
    clickJoinPoint = jpf.createStaticPart("method-execution", jpf.makeSignature("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$initListeners$3", "android.view.View", "it", "", "void"), 70);
  }

  public static final void handleClick(FPSettingsFragment$LogOutClickListener listener, View it,
      JoinPoint joinPoint) {
    FPSettingsFragment.callShowCommonDialog(listener.fragment);
    EventTracker.INSTANCE.trackDefaultEvent();
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.getInstance();
    Object[] args = {this, it, joinPoint};
    aspect.run(new LogOutClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
