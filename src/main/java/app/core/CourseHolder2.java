package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class CourseHolder2 {
    public FPCourse course;

    public CourseHolder2(FPCourse course) {
        this.course = course;
    }
}
