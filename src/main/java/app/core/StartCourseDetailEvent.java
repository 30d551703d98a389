/*
 * Plain event object carrying one FPCourse in a public, mutable field.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class StartCourseDetailEvent {
    public FPCourse course;

    public StartCourseDetailEvent(FPCourse course) {
        this.course = course;
    }
}
