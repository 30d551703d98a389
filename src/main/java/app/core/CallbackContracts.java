package app.core;

import app.components.CourseDetailActivity;

public abstract class CallbackContracts {

  public interface Callback2 extends FragmentCallback<CourseDetailActivity> {

    abstract class Adapter extends FragmentCallback.ListenerBase<CourseDetailActivity> {

    }
  }

}
