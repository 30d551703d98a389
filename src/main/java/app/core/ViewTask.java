package app.core;

import android.view.View;

import app.components.RewardClickListener;

public class ViewTask extends StateTask {
    public ViewTask(Object[] state) { super(state); }

    @Override
    public Object run(Object[] fields) {
        RewardClickListener.handleClick((RewardClickListener) this.state[0], (View) this.state[1], (AppCallback) this.state[2]);
        return null;
    }
}
