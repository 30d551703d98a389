/*
 * AspectJ around-closure. run ignores its argument and unpacks the array stored at construction:
 * listener, dialog, boxed int and join point. It calls CollectDisableCancelListener.onClickBody
 * with them and returns null.
 */
package app.core;

import android.content.DialogInterface;

import app.components.CollectDisableCancelListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven CollectDisableCancelListener: runs the handler's own body.
public class CollectDisableCancelClosure extends AroundClosure {

    public CollectDisableCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        CollectDisableCancelListener.onClickBody((CollectDisableCancelListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
