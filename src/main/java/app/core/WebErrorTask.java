/*
 * AspectJ around-closure that, when run, calls WebErrorCloseListener.invokeOnClose$Click with the
 * values stored in its state array.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.view.WebErrorCloseListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class WebErrorTask extends AroundClosure {
    public WebErrorTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The state must hold the listener at 0, the view at 1 and the join point at 2, or the
        // casts fail.
        Object[] objArr2 = this.state;
        WebErrorCloseListener.invokeOnClose$Click((WebErrorCloseListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
