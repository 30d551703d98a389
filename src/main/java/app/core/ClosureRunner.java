/*
 * Around-closure whose run takes the listener, view and join point from state, in that order, and
 * performs the close action through CloseClickListener.invokeClose.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClosureRunner extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.invokeClose((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public ClosureRunner(Object[] threadState) {
        super(threadState);
    }
}
