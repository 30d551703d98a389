/*
 * AspectJ around-closure that replays OngoingCheckListener.handleCheckedChanged from its state
 * array. Slots 0 to 3 hold the listener, the button, a boxed checked flag unboxed with
 * Conversions.booleanValue, and the join point. run's argument is ignored.
 */
package app.core;

import android.widget.CompoundButton;

import workout.fit.health.abs.fat.muscle.fragment.OngoingCheckListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class FPSettingsCheckedCommand extends AroundClosure {
    public FPSettingsCheckedCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        OngoingCheckListener.handleCheckedChanged((OngoingCheckListener) this.state[0],
                (CompoundButton) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
