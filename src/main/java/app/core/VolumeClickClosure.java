/*
 * An around-closure for VolumeClickListener's click. run ignores its argument, hands the listener,
 * view and join point stored at construction to onClickBody, and returns null.
 */
package app.core;

import android.view.View;

import com.android.cms.ads.splash.VolumeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure of the woven VolumeClickListener: runs the handler's own body.
public class VolumeClickClosure extends AroundClosure {

    /**
     * The state must hold the listener, the view and the join point in that order; run casts each
     * slot.
     */
    public VolumeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateAsArray) {
        Object[] state = this.state;
        VolumeClickListener.onClickBody((VolumeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
