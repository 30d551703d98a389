package app.core;

import android.view.View;

import app.components.FacebookClickListener;
import app.core.fpv;

public class ViewBindTask extends StateTask {
    public ViewBindTask(Object[] args) {
        super(args);

    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FacebookClickListener.handleClick(
                        (FacebookClickListener) state[0],
                        (View) state[1],
                        (fpv) state[2]);
        return null;
    }
}
