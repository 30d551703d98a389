/*
 * View callback for showing a list of FPCourse items.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class CourseListContracts {


    public interface CourseListView extends Marker {
        void showCourses(List<FPCourse> courses);
    }
}
