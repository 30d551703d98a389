/*
 * Runs the original closeActivity body of WebPageCloseClickListener when the click aspect proceeds
 * past its woven handler.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.activity.WebPageCloseClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven WebPageCloseClickListener: runs the handler's own body.
public class CloseClosure extends AroundClosure {

    public CloseClosure(Object[] state) {
        super(state);
    }

    /**
     * The argument is ignored. The stored state holds the listener at 0, the view at 1 and the
     * join point at 2, and the result is always null.
     */
    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        WebPageCloseClickListener.closeActivity((WebPageCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
