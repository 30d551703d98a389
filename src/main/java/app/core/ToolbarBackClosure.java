/*
 * Lets the around advice woven onto ToolbarBackListener run the original click body, rebuilding
 * that call from the closure's stored state.
 */
package app.core;

import android.view.View;

import app.components.ToolbarBackListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven ToolbarBackListener: runs the handler's own body.
public class ToolbarBackClosure extends AroundClosure {

    public ToolbarBackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        // Reads the array given to the constructor, not the argument; its slots 0 to 2 must hold
        // the listener, the view and the join point, in that order.
        Object[] state = this.state;
        ToolbarBackListener.onClickBody((ToolbarBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
