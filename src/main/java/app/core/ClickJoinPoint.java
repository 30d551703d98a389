/*
 * Around closure whose run ignores its arguments and passes the captured handler, view and join
 * point to ClickHandler.onClickAdvice.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickJoinPoint extends AroundClosure {
    public ClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickHandler.onClickAdvice((ClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
