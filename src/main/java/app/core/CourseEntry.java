/*
 * Pairs an FPCourse with an integer position behind read-only getters; the fields themselves stay
 * package-visible.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class CourseEntry {
    int position;
    FPCourse course;

    public CourseEntry(int position, FPCourse course) {
        this.position = position;
        this.course = course;
    }

    public int getPosition() {
        return position;
    }

    public FPCourse getCourse() {
        return course;
    }
}
