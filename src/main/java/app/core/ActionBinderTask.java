/*
 * Wraps an intercepted click as an AspectJ around-closure; run forwards the captured state to
 * ActionItemClickListener.onClickAdvice and returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.ActionItemClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ActionBinderTask extends AroundClosure {
  public ActionBinderTask(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // The state array must hold the listener, the clicked View and the JoinPoint at indices 0, 1
    // and 2. The run argument is ignored.
    ActionItemClickListener.onClickAdvice((ActionItemClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
