/*
 * AspectJ around-closure for a dialog click. Run ignores its argument and passes the captured
 * listener, dialog, unboxed button index and join point from state to
 * SelectIndexListener.storeSelectedIndex.
 */
package app.core;

import android.content.DialogInterface;

import app.components.SelectIndexListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class DialogPositiveTask extends AroundClosure {
    public DialogPositiveTask(Object[] tasks) {
        super(tasks);
    }

    @Override // AroundClosure
    public Object run(Object[] appendTokens) {
        SelectIndexListener.storeSelectedIndex((SelectIndexListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
