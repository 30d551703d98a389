/*
 * Declares course storage operations: a bulk insert, a list of all courses, and lookups by id
 * list, category, keyword or single id.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public interface CourseDao {
    void insertCourses(List<FPCourse> courses);

    List<FPCourse> getAllCourses();

    List<FPCourse> findCoursesByIds(List<String> ids);

    List<FPCourse> findCoursesByCategory(String category);

    List<FPCourse> findCoursesByKeyword(String keyword);

    FPCourse getCourse(String id);
}
