/*
 * AspectJ around-closure whose run calls UpdateClickListener.onUpdateClick with the listener, view
 * and join point stored in its state, ignoring argState and returning null.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Closure that runs the woven click body of UpdateClickListener.
 */
public class ViewUpdateTask extends AroundClosure {

    public ViewUpdateTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] argState) {
        // The state must hold the listener, view and join point in that order, or the casts fail.
        Object[] s = this.state;
        UpdateClickListener.onUpdateClick(
                (UpdateClickListener) s[0],
                (View) s[1],
                (JoinPoint) s[2]
        );
        return null;
    }
}
