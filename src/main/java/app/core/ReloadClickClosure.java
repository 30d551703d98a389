/*
 * Replays a captured click call when the advice proceeds.
 */
package app.core;

import android.view.View;

import app.components.ReloadClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven ReloadClickListener: runs the handler's own body.
public class ReloadClickClosure extends AroundClosure {

    public ReloadClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        // Uses the stored state, not the argument: slot 0 holds the listener, 1 the clicked view
        // and 2 the join point.
        Object[] state = this.state;
        ReloadClickListener.onClickBody((ReloadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
