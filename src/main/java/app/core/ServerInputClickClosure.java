/*
 * AspectJ around-closure for a dialog click: run unpacks the captured state and calls
 * ShowServerInputListener.showServerInputDialog with it, then returns null.
 */
package app.core;

import android.content.DialogInterface;

import app.components.ShowServerInputListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that forwards a dialog click to ShowServerInputListener.
 */
public class ServerInputClickClosure extends AroundClosure {

    public ServerInputClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run relies on this state order: listener, dialog, boxed click index, join point; any
        // other order fails with ClassCastException.
        Object[] s = this.state;
        ShowServerInputListener.showServerInputDialog(
            (ShowServerInputListener) s[0],
            (DialogInterface) s[1],
            Conversions.intValue(s[2]),
            (JoinPoint) s[3]
        );
        return null;
    }
}
