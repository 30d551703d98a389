/*
 * Holds the woven call's state array. run takes the listener, view and join point from slots 0 to
 * 2, calls the listener's body and returns null.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.splash.SkipClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven SkipClickListener: runs the handler's own body.
public class SkipClickClosure extends AroundClosure {

    public SkipClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        // Reads the array stored at construction and ignores the argument.
        Object[] state = this.state;
        SkipClickListener.onClickBody((SkipClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
