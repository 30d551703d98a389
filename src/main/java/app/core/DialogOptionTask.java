package app.core;

import android.content.DialogInterface;

import app.components.CancelClickListener;

/**
 * Closure that forwards a dialog click to CancelClickListener.
 */
public class DialogOptionTask extends ActionTask {

    public DialogOptionTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        CancelClickListener.dismissDialog((CancelClickListener) s[0], (DialogInterface) s[1], ArgUtil.toInt(s[2]), (InvocationPoint) s[3]);
        return null;
    }
}
