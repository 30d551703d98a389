package app.core;

import android.view.View;

import app.core.fpv;
import app.core.fxr;

/**
 * Closure that runs the advised click handler of {@link CancelClickListener}.
 */
public class ViewTapTask extends fxr {

    public ViewTapTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.handleCancelClick(
                (CancelClickListener) state[0], (View) state[1], (fpv) state[2]
        );
        return null;
    }
}
