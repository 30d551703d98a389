/*
 * AroundClosure whose run method takes the listener, view and join point from its state array and
 * passes them to LogOutClickListener.handleClick; it always returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.fragment.LogOutClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SettingsFragmentAction extends AroundClosure {
    public SettingsFragmentAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LogOutClickListener.handleClick((LogOutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
