package app.core;

import android.view.View;

import com.android.cms.ads.activity.CloseClickListener2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven CloseClickListener2: runs the handler's own body.
public class CloseClosure extends AroundClosure {

    public CloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        CloseClickListener2.closeActivity((CloseClickListener2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
