/*
 * Wraps an intercepted click as an AspectJ around-closure; run forwards the captured state to
 * HistoryCourseClickListener.onClickBody and returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.HistoryCourseClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class HistoryCourseTask extends AroundClosure {
  public HistoryCourseTask(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // The state must hold the listener, the View and the JoinPoint at indices 0, 1 and 2. The run
    // argument is ignored.
    HistoryCourseClickListener.onClickBody((HistoryCourseClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
