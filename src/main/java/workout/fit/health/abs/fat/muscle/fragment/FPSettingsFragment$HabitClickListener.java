package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.Analytics;
import app.core.AspectRunner;
import app.core.EventBusHelper;
import app.core.HabitClickClosure;
import app.core.HabitClickEvent;
import app.core.JoinPoint;
import app.core.JoinPointFactory;
import app.core.StringDecoder;

public final class FPSettingsFragment$HabitClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  public static final FPSettingsFragment$HabitClickListener INSTANCE;

  static {
    createJoinPoints();
    INSTANCE = new FPSettingsFragment$HabitClickListener();
  }

  FPSettingsFragment$HabitClickListener() {}

  private static void createJoinPoints() {
    JoinPointFactory jpf = new JoinPointFactory("FPSettingsFragment.kt", FPSettingsFragment$HabitClickListener.class);
    clickJoinPoint = jpf.createStaticPart("method-execution", jpf.makeSignature("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$initListeners$2", "android.view.View", "it", "", "void"), 66);
  }

  public static final void handleClick(FPSettingsFragment$HabitClickListener listener, View it,
      JoinPoint joinPoint) {
    EventBusHelper.getInstance().post(new HabitClickEvent());
    Analytics.trackEvent(StringDecoder.decode(""));
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.getInstance();
    Object[] args = {this, it, joinPoint};
    aspect.run(new HabitClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
