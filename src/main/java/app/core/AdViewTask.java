/*
 * state must hold the listener, the clicked view and the join point at indices 0, 1 and 2. run
 * ignores its argument and always returns null.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.view.ad.AdClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven AdClickListener: runs the handler's own body.
public class AdViewTask extends AroundClosure {

    public AdViewTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        // Uses the array given at construction rather than run's argument.
        Object[] state = this.state;
        AdClickListener.clickAround((AdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
