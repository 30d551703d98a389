package app.core;

import android.view.View;

import app.core.fpv;
import app.core.fxr;

/**
 * Closure that runs the advised click handler of {@link ConfirmClickListener}.
 */
public class ViewClickTask extends fxr {

    public ViewClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.handleConfirmClick(
                (ConfirmClickListener) state[0], (View) state[1], (fpv) state[2]
        );
        return null;
    }
}
