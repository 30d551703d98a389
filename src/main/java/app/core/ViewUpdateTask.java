package app.core;

import android.view.View;

/**
 * Closure that runs the woven click body of UpdateClickListener.
 */
public class ViewUpdateTask extends StateTask {

    public ViewUpdateTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] argState) {
        Object[] s = this.state;
        UpdateClickListener.onUpdateClick(
                (UpdateClickListener) s[0],
                (View) s[1],
                (AdviceJoinPoint) s[2]
        );
        return null;
    }
}
