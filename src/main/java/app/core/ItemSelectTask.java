/*
 * Carries an intercepted list item click through AspectJ around advice to
 * ItemClickListener.handleItemClick. The state array holds six slots: listener, AdapterView,
 * clicked View, boxed position, boxed row id and join point.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import app.components.ItemClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that forwards a list item click to ItemClickListener.
 */
public class ItemSelectTask extends AroundClosure {

    public ItemSelectTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        // Position is unboxed as an int and the row id as a long. The args passed to run are
        // ignored.
        ItemClickListener.handleItemClick((ItemClickListener) s[0], (AdapterView) s[1], (View) s[2], Conversions.intValue(s[3]), Conversions.longValue(s[4]), (JoinPoint) s[5]);
        return null;
    }
}
