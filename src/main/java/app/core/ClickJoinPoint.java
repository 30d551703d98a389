package app.core;

import android.view.View;

public class ClickJoinPoint extends ActionTask {
    public ClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickHandler.onClickAdvice((ClickHandler) state[0], (View) state[1], (AppCallback) state[2]);
        return null;
    }
}
