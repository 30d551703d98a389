/*
 * Wraps a stored argument array as an AspectJ around-advice closure. Its run passes the three
 * entries (retry listener, view and join point) to WebErrorRetryListener.invokeOnRetry$Click and
 * returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.view.WebErrorRetryListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class WebErrorViewTask extends AroundClosure {
    public WebErrorViewTask(Object[] state) { super(state); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebErrorRetryListener.invokeOnRetry$Click((WebErrorRetryListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
