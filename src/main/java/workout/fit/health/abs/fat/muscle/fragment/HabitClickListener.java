/*
 * A single shared click handler for the habit settings entry. onClick wraps this listener, the
 * view and a join point built from the static part into an FPSettingsViewCommand closure, and
 * passes it to the aspect runner's around-click advice. handleClick is the body: it posts a
 * ShowHabitSettingsEvent and records an analytics event. The listener holds no instance state, so
 * the one INSTANCE serves every click.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;

import app.core.Analytics;
import app.core.AspectRunner;
import app.core.EventBusHelper;
import app.core.FPSettingsViewCommand;
import app.core.ShowHabitSettingsEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

public final class HabitClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  public static final HabitClickListener INSTANCE;

  static {
    // The static part is created before INSTANCE, so it is ready when the first click arrives.
    createJoinPoints();
    INSTANCE = new HabitClickListener();
  }

  HabitClickListener() {}

  private static void createJoinPoints() {
    Factory jpf = new Factory("FPSettingsFragment.kt", HabitClickListener.class);
    clickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$initListeners$2", "android.view.View", "it", "", "void"), 66);
  }

  public static final void handleClick(HabitClickListener listener, View it,
      JoinPoint joinPoint) {
    EventBusHelper.getInstance().post(new ShowHabitSettingsEvent());
    // Tracking runs after the post, so the settings request has already gone out even if tracking
    // throws.
    Analytics.trackEvent(StringDecoder.decode(""));
  }

  // The click is passed through the aspect, which then runs handleClick.
  @Override
  public final void onClick(View it) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, it);
    AspectRunner aspect = AspectRunner.aspectOf();
    Object[] args = {this, it, joinPoint};
    aspect.aroundClick(new FPSettingsViewCommand(args).linkClosureAndJoinPoint(69648));
  }
}
