package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.view.FPWebErrorView$2;

public class WebErrorViewTask extends ActionTask {
    public WebErrorViewTask(Object[] state) { super(state); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FPWebErrorView$2.invokeOnRetry((FPWebErrorView$2) state[0], (View) state[1], (AppCallback) state[2]);
        return null;
    }
}
