/*
 * Wraps a deferred ConfirmExitListener.confirmExit call as an AspectJ around-closure, so the
 * advice can resume the dialog click handling later.
 */
package app.core;

import android.content.DialogInterface;

import app.components.ConfirmExitListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

// Runs the wrapped dialog click handler with its captured arguments
public class DialogActionTask extends AroundClosure {
  public DialogActionTask(Object[] newSeq) {
    super(newSeq);
  }

  @Override
  public Object run(Object[] p) {
    // The state slots must hold, in this order, the listener, the DialogInterface, a boxed int and
    // the JoinPoint; the argument p is not read.
    ConfirmExitListener.confirmExit((ConfirmExitListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
