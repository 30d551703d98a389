/*
 * AspectJ around-closure that, when run, unpacks its state array and calls
 * UpgradeCloseClickListener.onCloseClick, always returning null.
 */
package app.core;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // The state must hold listener, view and join point in this order; any other layout fails
        // with a ClassCastException.
        UpgradeCloseClickListener.onCloseClick((UpgradeCloseClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }

    public ClickClosure(Object[] objArr) {
        super(objArr);
    }
}
