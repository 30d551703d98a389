package app.core;

import android.view.View;

import com.das.app.view.ViewClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickTask extends AroundClosure {
    public ClickTask(Object[] state) {
        super(state);
    }

    // Runs the intercepted click body with the values captured in the closure state.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViewClickListener.onClickBody((ViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
