/*
 * Feeds a CourseView with course items, exercise stats, daily course data and live step progress.
 * Registering with the StepSettings singleton on attach and removing itself on detach limits
 * progress callbacks to the time a view is attached. Each load method subscribes on the io
 * scheduler, delivers on the main thread and checks that a view is still attached before pushing
 * results.
 */
package app.core;

import android.annotation.SuppressLint;

import java.util.List;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;

public class StatsPresenter extends BasePresenter<CourseViewContracts.CourseView> implements ProgressCallback {

    private static final String TAG = "";

    @Inject
    ItemRepository courseRepository;

    @Inject
    public StatsPresenter() {
    }

    @Override
    public void attachView(CourseViewContracts.CourseView courseView) {
        super.attachView(courseView);
        StepSettings.getInstance().addListener(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        StepSettings.getInstance().removeListener(this);
    }

    public void observeStats() {
        CourseRepository.getInstance().getSavedCourseItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object courseStatus) throws Exception {
                        // Emissions arrive untyped and are cast to Items before reaching the view.
                        onItems((Items) courseStatus);
                    }

                    public void onItems(Items status) throws Exception {
                        if (isViewAttached()) {
                            getView().showStatus(status);
                        }
                    }
                });
    }


    public void loadCourses() {
        courseRepository.observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<ExerciseStats>>) items -> onCoursesLoaded(items), err -> logError(err));
    }

    /**
     * An empty list still updates the view, with a new default ExerciseStats; otherwise only the
     * first element is shown.
     */
    private void onCoursesLoaded(List items) throws Exception {
        if (isViewAttached()) {
            if (items.isEmpty()) {
                getView().showStats(new ExerciseStats());
            } else {
                getView().showStats((ExerciseStats) items.get(0));
            }
        }
    }

    /**
     * Error path of loadCourses: the error is logged and the view is not touched.
     */
    private static void logError(Throwable err) throws Exception {
        DebugLog.logDebug(TAG, StringDecoder.decode("") + err.toString());
    }

    @Override
    public void onProgress(int totalSteps, float calories, float distance, long elapsedTime, int goal, int progress) {
        // Called by StepSettings for each step update; values pass through unchanged, and the
        // progress argument is not forwarded.
        getView().showProgress(totalSteps, calories, distance, elapsedTime, goal);
    }


    /**
     * Level changes are not shown by this presenter.
     */
    @Override
    public void onLevelChanged(int totalSteps, float calories, float distance, String elapsedTime, RankItem mark, RankItem newMark) {

    }

    @SuppressLint("CheckResult")
    public void loadTodayCourse() {
        // The course id chosen depends on whether HealthRepository's stored count equals 1.
        String courseId = StringDecoder.decode(HealthRepository.getInstance().getStoredCount() == 1 ? "" : "");
        // Errors are only printed; the view is left unchanged.
        CourseRepository.getInstance().getCourse(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(course -> {
            onCourseLoaded(course);
        }, Throwable::printStackTrace);
    }

    @Override
    public void onSaveRecord(String dateStr, int totalSteps, long activeTime, int goal) {

    }

    private void onCourseLoaded(FPCourse course) throws Exception {
        if (isViewAttached()) {
            getView().showCourse(course);
        }
    }

    /**
     * pos is carried through the async load untouched so the view receives it alongside the loaded
     * course.
     */
    public void loadCourseAt(String courseId, int pos) {
        CourseRepository.getInstance().getCourseRaw(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(course -> {
            onCourseAtLoaded(pos, course);
        }, Throwable::printStackTrace);
    }

    private void onCourseAtLoaded(int pos, FPCourse course) throws Exception {
        if (isViewAttached()) {
            getView().showCourseAt(course, pos);
        }
    }
}
