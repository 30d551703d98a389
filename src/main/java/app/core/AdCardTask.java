/*
 * Keeps the ClickListener, the clicked View and the JoinPoint in the closure state, in that order,
 * and passes them to onClickAdvice when the around advice proceeds.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.view.ad.ClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven ClickListener: runs the handler's own body.
public class AdCardTask extends AroundClosure {

    public AdCardTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        ClickListener.onClickAdvice((ClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
