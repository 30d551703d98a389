/*
 * AspectJ around-closure that, when run, passes its stored state to
 * FacebookClickListener.onFacebookClick and returns null; the state array must hold the listener,
 * the View and the JoinPoint at indices 0 to 2.
 */
package app.core;

import android.view.View;

import app.components.FacebookClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBindTask extends AroundClosure {
    public ViewBindTask(Object[] args) {
        super(args);

    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FacebookClickListener.onFacebookClick(
                        (FacebookClickListener) state[0],
                        (View) state[1],
                        (JoinPoint) state[2]);
        return null;
    }
}
