/*
 * Lets the click advice proceed. state holds the listener, the view and the join point in that
 * order, and run passes them to openUrl and ignores its own args.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickInvocation extends AroundClosure  {
    public ClickInvocation(Object[] state) { super(state); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdChoicesClickListener.openUrl((AdChoicesClickListener) state[0], (View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
