/*
 * AroundClosure whose run method takes the listener, view and join point from its state array and
 * passes them to LogOutConfirmListener.handleClick; it always returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.LogOutConfirmListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SettingsFragmentAltAction extends AroundClosure {
    public SettingsFragmentAltAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LogOutConfirmListener.handleClick((LogOutConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
