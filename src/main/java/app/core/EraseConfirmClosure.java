/*
 * Runs the original onClick body of an EraseConfirmListener when the woven advice proceeds. The
 * state array holds, in order, the listener, the dialog, the boxed button int and the join point.
 */
package app.core;

import android.content.DialogInterface;

import app.components.EraseConfirmListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven EraseConfirmListener: runs the handler's own body.
public class EraseConfirmClosure extends AroundClosure {

    public EraseConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        // Uses the state captured at construction, not the argument; null stands for the void
        // result.
        EraseConfirmListener.onClickBody((EraseConfirmListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
