/*
 * Wraps a click handler as an AspectJ around closure: run ignores its arguments and passes the
 * listener, view and join point held in state slots 0 to 2 to SettingsClickListener.handleClick,
 * then returns null.
 */
package app.core;

import android.view.View;

import app.components.SettingsClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionTask extends AroundClosure {
    public ViewActionTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingsClickListener.handleClick((SettingsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
