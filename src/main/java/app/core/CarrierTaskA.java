package app.core;

import android.view.View;

import com.gardavio.android.armada.impl.CarrierCloseClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CarrierTaskA extends AroundClosure {

    public CarrierTaskA(Object[] state) {
        super(state);
    }

    // Runs the wrapped click handler with the captured listener, view and join point.
    @Override
    public Object run(Object[] ret) {
        CarrierCloseClickListener.handleClick((CarrierCloseClickListener) state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
