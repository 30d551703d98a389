/*
 * AspectJ around-closure that, when run, casts its saved state to a RewardClickListener, a View
 * and a JoinPoint, then passes them to RewardClickListener.handleClick.
 */
package app.core;

import android.view.View;

import app.components.RewardDialogActivity.RewardClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ViewTask extends AroundClosure {
    public ViewTask(Object[] state) { super(state); }

    @Override
    public Object run(Object[] fields) {
        // Uses the state captured in the constructor rather than the fields argument, which is
        // ignored; the state order must be listener, view, join point.
        RewardClickListener.handleClick((RewardClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
