package app.core;

import android.view.View;

// AspectJ closure that runs the original click handler of ClickListener.
public class OnClickClosure extends StateTask {

  public OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ClickListener.handleClick((ClickListener) state[0], (View) state[1],
        (AspectJoinPoint) state[2]);
    return (Object) null;
  }

}
