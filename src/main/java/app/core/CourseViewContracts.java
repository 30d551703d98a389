/*
 * View callbacks for a course screen: status items, aggregate ExerciseStats, the course itself, a
 * course at a section index, and progress figures.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import me.drakeet.multitype.Items;

public class CourseViewContracts {

    public interface CourseView extends Marker {

        void showStatus(Items itemState);

        void showStats(ExerciseStats summary);

        void showCourse(FPCourse course);

        void showCourseAt(FPCourse course, int sectionIndex);

        void showProgress(int progress, float percentage, float delta, long duration, int calories);
    }
}
