/*
 * An AspectJ around-closure that hands the state captured at the woven click back to
 * ItemClickListener.onItemClick.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Closure that runs the woven click body of ItemClickListener.
 */
public class ItemClickClosure extends AroundClosure {

    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] argState) {
        // Uses the constructor's state, not run's argument. The slots must hold the listener, the
        // view and the join point in that order, or the casts throw.
        Object[] s = this.state;
        ItemClickListener.onItemClick(
                (ItemClickListener) s[0],
                (View) s[1],
                (JoinPoint) s[2]
        );
        return null;
    }
}
