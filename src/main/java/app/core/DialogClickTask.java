/*
 * Around-advice closure for a dialog click: run unpacks the captured state and calls
 * DismissClickListener.onClickBody with it.
 */
package app.core;

import android.content.DialogInterface;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Task to handle dialog clicks.
 */
public class DialogClickTask extends AroundClosure {

    public DialogClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the handler, the dialog, the boxed button index and the join point, in that
        // order; Conversions.intValue unboxes the index.
        Object handler = state[0];
        Object dialog = state[1];
        int which = Conversions.intValue(state[2]);
        Object jp = state[3];
        DismissClickListener.onClickBody((DismissClickListener) handler, (android.content.DialogInterface) dialog, which, (JoinPoint) jp);
        return null;
    }
}
