package app.core;

import android.view.View;

public class ClosureRunner extends ActionTask {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.invokeClose((CloseClickListener)state[0], (View)state[1], (AppCallback)state[2]);
        return null;
    }

    public ClosureRunner(Object[] threadState) {
        super(threadState);
    }
}
