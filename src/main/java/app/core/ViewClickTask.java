/*
 * Its run ignores its arguments and calls ConfirmClickListener.handleConfirmClick with the
 * listener, View and JoinPoint stored at state indexes 0, 1 and 2; it always returns null.
 */
package app.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the advised click handler of {@link ConfirmClickListener}.
 */
public class ViewClickTask extends AroundClosure {

    public ViewClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.handleConfirmClick(
                (ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
