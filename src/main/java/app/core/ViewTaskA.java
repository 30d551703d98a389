package app.core;

import android.view.View;

public class ViewTaskA extends StateTask {
    
    public ViewTaskA(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] params) {
        final Object[] state = this.state;
        ViewTaskHelperA.execute((ViewTaskHelperA)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
