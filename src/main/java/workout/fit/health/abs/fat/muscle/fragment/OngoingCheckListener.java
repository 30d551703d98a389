/*
 * Reacts to a switch in FPSettingsFragment being toggled. onCheckedChanged boxes the boolean with
 * Conversions and builds a join point from the button and that box. It then passes this listener,
 * the button, the box and the join point as an FPSettingsCheckedCommand closure to the aspect
 * runner's around-click advice. handleCheckedChanged is the body: it stores the new state in
 * Prefs, starts the step service when checked or resets and starts it when unchecked, and reports
 * the change through the fragment's trackEvent accessor.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.widget.CompoundButton;

import app.core.Prefs;
import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.FPSettingsCheckedCommand;
import app.core.StepNotifier;
import app.core.StringDecoder;

public final class OngoingCheckListener implements CompoundButton.OnCheckedChangeListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final FPSettingsFragment fragment;

  static {
    createJoinPoints();
  }

  OngoingCheckListener(FPSettingsFragment fragment) {
    this.fragment = fragment;
  }

  private static void createJoinPoints() {
    Factory jpf = new Factory("FPSettingsFragment.kt", OngoingCheckListener.class);
    clickJoinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("11", "onCheckedChanged", "workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment$initListeners$1", "android.widget.CompoundButton:boolean", "$noName_0:isChecked", "", "void"), 53);
  }

  public static final void handleCheckedChanged(OngoingCheckListener listener,
      CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
    // Without a context, which is the case when the fragment is not attached, nothing is stored,
    // started or tracked.
    if (listener.fragment.getContext() != null) {
      // The preference is written before the service call, so the stored state follows the switch
      // even if the service call throws.
      Prefs.getInstance().putBoolean(StringDecoder.decode(""), isChecked);
      if (isChecked) {
        StepNotifier.getInstance().startStepService(listener.fragment.getContext());
      } else {
        StepNotifier.getInstance().resetAndStart(listener.fragment.getContext());
      }
      // isChecked picks which of the two decoded strings is sent as the tracked value.
      String switchStr = StringDecoder.decode(isChecked ? "" : "");
      FPSettingsFragment.callTrackEvent(listener.fragment, StringDecoder.decode(""), switchStr);
    }
  }

  // The change is passed through the aspect, which then runs handleCheckedChanged.
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
    AspectRunner aspect = AspectRunner.aspectOf();
    // isChecked is boxed here, as in the join point, because the closure arguments travel as
    // Objects.
    Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
    aspect.aroundClick(new FPSettingsCheckedCommand(args).linkClosureAndJoinPoint(69648));
  }
}
