/*
 * Pairs an AndroidInjector type for CourseListActivity with an abstract AndroidInjector.Builder
 * base for dagger.android.
 */
package app.core;

import app.components.CourseListActivity;

import dagger.android.AndroidInjector;

public abstract class ScreenInjector {

    public interface Builder extends AndroidInjector<CourseListActivity> {
        abstract class BuilderBase extends AndroidInjector.Builder<CourseListActivity> {
        }
    }
}
