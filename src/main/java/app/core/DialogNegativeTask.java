package app.core;

import android.content.DialogInterface;

import app.ui.ApplyServerClickListener;

public class DialogNegativeTask extends ActionTask {
    public DialogNegativeTask(Object[] tasks) {
        super(tasks);
    }

    @Override // app.core.ActionTask
    public Object run(Object[] appendTokens) {
        ApplyServerClickListener.applyServerToken((ApplyServerClickListener) state[0], (DialogInterface) state[1], ArgUtil.toInt(state[2]), (AppCallback) state[3]);
        return null;
    }
}
