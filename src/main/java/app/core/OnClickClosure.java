package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// AspectJ closure that runs the original click handler of ClickListener.
public class OnClickClosure extends AroundClosure {

  public OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ClickListener.handleClick((ClickListener) state[0], (View) state[1],
        (JoinPoint) state[2]);
    return null;
  }

}
