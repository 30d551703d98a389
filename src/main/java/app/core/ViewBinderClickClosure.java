/*
 * An AspectJ around-closure for ViewBinder.bindView. Its run method ignores the array it is given,
 * passes the three objects stored at construction to bindView and returns null.
 */
package app.core;

import android.view.View;

import com.das.ads.view.ViewBinder;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ViewBinderClickClosure extends AroundClosure {

    /**
     * The state must hold the binder, the view and the join point in that order, because run casts
     * each slot to that type.
     */
    public ViewBinderClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state)  {
        // arguments come from the state captured at construction
        ViewBinder.bindView((ViewBinder) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
