/*
 * Presenter that loads course lists for the course list view: all saved courses, recently tracked
 * ones, those in a category, or those matching a search. Each load queries CourseRepository on the
 * io scheduler and observes on the main thread. It then hands the result to handleCourses or
 * handleCourseItems, which push it to the view only while the view is attached.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseListPresenter extends BasePresenter<CourseListContracts.CourseListView> {
    private static final String TAG = "";

    @Inject
    public CourseListPresenter() {
    }

    /**
     * Saved courses arrive as course objects and are shown unchanged.
     */
    public void loadAllCourses() {
        CourseRepository.getInstance()
                .getSavedCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courses -> handleCourses(courses));
    }

    public void loadRecentCourses() {
        CourseRepository.getInstance()
                .getTrackedCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> handleCourseItems(items));
    }


    /**
     * 按类别获取课程
     */
    public void loadCoursesByType(String type) {
        DebugLog.logDebug(TAG, StringDecoder.decode("") + type);
        CourseRepository.getInstance()
                .getCoursesByCategory(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courses -> handleCourses(courses));

    }

    private void handleCourses(List<FPCourse> courses) throws Exception {
        if (isViewAttached()) {
            getView().showCourses(courses);
        }
    }

    /**
     * Tracked results arrive as CourseItem wrappers, so their course fields are collected into a
     * plain list before the view gets them. Nothing is built when the view is detached.
     */
    private void handleCourseItems(List<CourseItem> items) throws Exception {
        if (isViewAttached()) {
            List<FPCourse> courses = new ArrayList<>();
            for (CourseItem item : items) {
                courses.add(item.course);
            }
            getView().showCourses(courses);
        }
    }

    public void searchCourses(String searchq) {
        DebugLog.logDebug(TAG, StringDecoder.decode("") + searchq);
        CourseRepository.getInstance()
                .getCoursesBySearch(searchq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courses -> handleCourses(courses));

    }
}
