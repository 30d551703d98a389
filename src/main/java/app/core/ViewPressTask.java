package app.core;

import android.view.View;

import app.components.GoogleClickListener;
import app.core.fpv;
import app.core.fxr;

/**
 * Closure that runs the advised click handler of {@link GoogleClickListener}.
 */
public class ViewPressTask extends fxr {


    public ViewPressTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoogleClickListener.onGoogleClick(
                (GoogleClickListener) state[0], (View) state[1], (fpv) state[2]
        );
        return null;
    }
}
