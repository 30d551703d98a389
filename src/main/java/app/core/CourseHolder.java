package app.core;

import workout.fit.health.abs.fat.muscle.fragment.FPCourseFragment;

/**
 * Holder for the {@link FPCourseFragment} callback types.
 */
public abstract class CourseHolder {

    public static interface CourseCallback extends FragmentCallback<FPCourseFragment> {

        public static abstract class CourseCallbackImpl extends ListenerBase<FPCourseFragment> {
        }
    }
}
