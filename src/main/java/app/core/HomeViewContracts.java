/*
 * View callbacks for the home screen: toggle items, a course list and program page items.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class HomeViewContracts {

    public interface HomeView extends Marker {
        void showItems(List<ToggleItem> items);

        // 显示课程列表数据
        void showCourseList(List<FPCourse> courses);

        void showPrograms(List<PageItem> programs);
    }
}
