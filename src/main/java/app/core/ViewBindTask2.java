package app.core;

import android.view.View;

/**
 * Closure that runs the woven click body of ItemClickListener.
 */
public class ViewBindTask2 extends StateTask {

    public ViewBindTask2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] argState) {
        Object[] s = this.state;
        ItemClickListener.onItemClick(
                (ItemClickListener) s[0],
                (View) s[1],
                (AdviceJoinPoint) s[2]
        );
        return null;
    }
}
