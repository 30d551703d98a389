/*
 * AspectJ around-closure that passes its captured state (advice target, View, join point) to
 * ToolTipDismissListener.onClickAdvice; run ignores its arguments and returns null.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ViewTaskA extends AroundClosure {
    
    public ViewTaskA(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] params) {
        final Object[] state = this.state;
        ToolTipDismissListener.onClickAdvice((ToolTipDismissListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
