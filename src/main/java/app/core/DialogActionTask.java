package app.core;

import android.content.DialogInterface;

import app.components.ConfirmExitListener;

// Runs the wrapped dialog click handler with its captured arguments
public class DialogActionTask extends StateTask {
  public DialogActionTask(Object[] newSeq) {
    super(newSeq);
  }

  @Override
  public Object run(Object[] p) {
    ConfirmExitListener.confirmExit((ConfirmExitListener) state[0], (DialogInterface) state[1], ArgUtil.toInt(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
