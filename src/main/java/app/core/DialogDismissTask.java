package app.core;

import android.content.DialogInterface;

import app.components.SaveTokenClickListener;

/**
 * Closure that forwards a dialog click to SaveTokenClickListener.
 */
public class DialogDismissTask extends ActionTask {

    public DialogDismissTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        SaveTokenClickListener.saveToken((SaveTokenClickListener) s[0], (DialogInterface) s[1], ArgUtil.toInt(s[2]), (InvocationPoint) s[3]);
        return null;
    }
}
