package app.core;

import android.content.DialogInterface;

import app.components.SelectIndexListener;

public class DialogPositiveTask extends ActionTask {
    public DialogPositiveTask(Object[] tasks) {
        super(tasks);
    }

    @Override // app.core.ActionTask
    public Object run(Object[] appendTokens) {
        SelectIndexListener.storeSelectedIndex((SelectIndexListener) state[0], (DialogInterface) state[1], ArgUtil.toInt(state[2]), (AppCallback) state[3]);
        return null;
    }
}
