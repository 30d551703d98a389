package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.FPHistoryCourseViewBinder$1;

public class HistoryCourseTask extends ActionTask {
  public HistoryCourseTask(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    FPHistoryCourseViewBinder$1.postCourseClick((FPHistoryCourseViewBinder$1)arrayOfObject[0], (View)arrayOfObject[1], (AppCallback)arrayOfObject[2]);
    return null;
  }
}
