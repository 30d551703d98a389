/*
 * Declares the Dagger AndroidInjector subcomponent, with its abstract builder, that injects
 * FPCourseFragment.
 */
package app.core;

import dagger.android.AndroidInjector;

import workout.fit.health.abs.fat.muscle.fragment.FPCourseFragment;

/**
 * Holder for the {@link FPCourseFragment} callback types.
 */
public abstract class CourseHolder {

    public static interface CourseCallback extends AndroidInjector<FPCourseFragment> {

        public static abstract class CourseCallbackImpl extends AndroidInjector.Builder<FPCourseFragment> {
        }
    }
}
