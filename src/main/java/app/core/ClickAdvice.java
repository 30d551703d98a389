/*
 * Around-advice closure that unpacks its captured state and runs CloseClickListener's close-click
 * body; the state array must hold the listener, the view and the join point, in that order.
 */
package app.core;

import android.view.View;

import app.components.CloseClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickAdvice extends AroundClosure {

    public ClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray){
        Object[] state = this.state;
        CloseClickListener.onCloseClick((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
