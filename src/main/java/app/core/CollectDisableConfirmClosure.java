/*
 * AspectJ around-closure. run ignores its argument and unpacks the array stored at construction:
 * listener, dialog, boxed int and join point. It calls CollectDisableConfirmListener.onClickBody
 * with them and returns null.
 */
package app.core;

import android.content.DialogInterface;

import app.components.CollectDisableConfirmListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven CollectDisableConfirmListener: runs the handler's own body.
public class CollectDisableConfirmClosure extends AroundClosure {

    public CollectDisableConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        CollectDisableConfirmListener.onClickBody((CollectDisableConfirmListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
