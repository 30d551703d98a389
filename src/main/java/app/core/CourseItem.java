/*
 * Pairs a course with an integer index; both are public and set at construction.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class CourseItem {
    public FPCourse course;
    public int index;

    public CourseItem( FPCourse course, int index) {
        this.course = course;
        this.index = index;
    }
}
