/*
 * Contract for storing a whole list of SubCourse records in one call.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.SubCourse;

public interface SubCourseSaver {
    void save(List<SubCourse> courses);
}
