package app.core;

import android.view.View;

public class ClickInvocation extends StateTask  {
    public ClickInvocation(Object[] state) { super(state); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdChoicesClickListener.openUrl((AdChoicesClickListener) state[0], (View)state[1],(InterceptedCall) state[2]);
        return null;
    }
}
