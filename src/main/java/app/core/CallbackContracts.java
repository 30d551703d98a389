/*
 * Declares a Dagger Android injector for CourseDetailActivity, with an abstract builder type
 * nested inside it.
 */
package app.core;

import app.components.CourseDetailActivity;

import dagger.android.AndroidInjector;

public abstract class CallbackContracts {

  public interface Callback2 extends AndroidInjector<CourseDetailActivity> {

    abstract class Adapter extends AndroidInjector.Builder<CourseDetailActivity> {

    }
  }

}
