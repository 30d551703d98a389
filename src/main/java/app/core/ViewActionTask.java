package app.core;

import android.view.View;

import app.components.SettingsClickListener;
import app.core.fpv;
import app.core.fxr;

public class ViewActionTask extends fxr {
    public ViewActionTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingsClickListener.handleClick((SettingsClickListener) state[0], (View) state[1], (fpv) state[2]);
        return null;
    }
}
