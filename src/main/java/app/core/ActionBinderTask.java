package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.FPActionViewBinder$1;

public class ActionBinderTask extends ActionTask {
  public ActionBinderTask(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    FPActionViewBinder$1.postActionClick((FPActionViewBinder$1)arrayOfObject[0], (View)arrayOfObject[1], (AppCallback)arrayOfObject[2]);
    return null;
  }
}
