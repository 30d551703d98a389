package app.core;

import android.content.DialogInterface;

/**
 * Task to handle dialog clicks.
 */
public class DialogClickTask extends ActionTask {

    public DialogClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object handler = state[0];
        Object dialog = state[1];
        int which = ArgUtil.toInt(state[2]);
        Object jp = state[3];
        DialogHandler.handleClick((app.core.DialogHandler) handler, (android.content.DialogInterface) dialog, which, (JoinPointData) jp);
        return null;
    }
}
