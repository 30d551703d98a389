/*
 * Declares a Dagger AndroidInjector for StepsActivity, with its abstract builder nested inside the
 * injector interface.
 */
package app.core;

import app.components.StepsActivity;

import dagger.android.AndroidInjector;

public abstract class CourseCallbacks {
    public interface Listener extends AndroidInjector<StepsActivity> {
        abstract class ListenerImpl extends AndroidInjector.Builder<StepsActivity> {
        }
    }
}
