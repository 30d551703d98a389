package app.core;

import android.content.DialogInterface;

import app.components.CancelExitListener;

/**
 * Closure that forwards a dialog click to CancelExitListener.
 */
public class DialogShowTask extends ActionTask {

    public DialogShowTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        CancelExitListener.dismissDialog((CancelExitListener) s[0], (DialogInterface) s[1], ArgUtil.toInt(s[2]), (InvocationPoint) s[3]);
        return null;
    }
}
