/*
 * Wraps a list of CourseItem values in one public field, storing the list that was passed in.
 */
package app.core;

import java.util.List;

public class CourseList {
    public List<CourseItem> courses;

    public CourseList( List<CourseItem> courses) {
        this.courses = courses;
    }
}
