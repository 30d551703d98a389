package app.core;

import android.content.DialogInterface;

import app.components.ShowServerInputListener;

/**
 * Closure that forwards a dialog click to ShowServerInputListener.
 */
public class DialogClickTask3 extends ActionTask {

    public DialogClickTask3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        ShowServerInputListener.showServerInputDialog(
            (ShowServerInputListener) s[0],
            (DialogInterface) s[1],
            ArgUtil.toInt(s[2]),
            (InvocationPoint) s[3]
        );
        return null;
    }
}
