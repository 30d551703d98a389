package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.AspectRunner;
import app.core.DialogClickClosure;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class FPSettingsFragment$DialogClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final FPSettingsFragment fragment;

  static {
    createJoinPoints();
  }

  FPSettingsFragment$DialogClickListener(FPSettingsFragment fragment) {
    this.fragment = fragment;
  }

  private static void createJoinPoints() {
    JoinPointFactory jpf = new JoinPointFactory("FPSettingsFragment.kt", FPSettingsFragment$DialogClickListener.class);
    clickJoinPoint = jpf.createStaticPart("method-execution", jpf.makeSignature("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$showCommonDialog$1", "android.view.View", "it", "", "void"), 89);
  }

  public static final void handleClick(FPSettingsFragment$DialogClickListener listener, View it,
      JoinPoint joinPoint) {
    FPSettingsFragment.callShowExitConfirm(listener.fragment);
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.getInstance();
    Object[] args = {this, it, joinPoint};
    aspect.run(new DialogClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
