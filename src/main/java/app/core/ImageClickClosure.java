/*
 * An AspectJ around-closure that runs ImageClickListener.onClickBody with the listener, the
 * clicked view and the join point taken from the captured state.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.splash.ImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven ImageClickListener: runs the handler's own body.
public class ImageClickClosure extends AroundClosure {

    public ImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        // Reads the state given to the constructor and ignores run's argument. The order must be
        // listener, view, join point, or the casts fail.
        Object[] state = this.state;
        ImageClickListener.onClickBody((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
