package app.core;

import android.content.DialogInterface;

import app.components.ResetServerClickListener;

public class DialogNeutralTask extends ActionTask {
    public DialogNeutralTask(Object[] tasks) {
        super(tasks);
    }

    @Override // app.core.ActionTask
    public Object run(Object[] appendTokens) {
        ResetServerClickListener.resetServerToken((ResetServerClickListener) state[0], (DialogInterface) state[1], ArgUtil.toInt(state[2]), (AppCallback) state[3]);
        return null;
    }
}
