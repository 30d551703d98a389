/*
 * Imports bundled course data into the database and serves course lists as RxJava Observables.
 * syncData compares a version stored in Prefs with the version inside a JSON asset, copies the
 * asset's actions, courses, sub-courses and subjects into the database when they differ, and then
 * stores the new version. The remaining public methods wrap DAO queries in Observable.create, so
 * each query runs only on subscription and emits one value before completing. getSavedCourseItems
 * combines the saved-or-default block and the tracked block into one Items list. setDatabase must
 * be called before any returned Observable that reads the database is subscribed.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.FPDatabase;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

import static app.core.StringDecoder.decode;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;

public class CourseRepository {

    /**
     * Null until setDatabase runs; any loader subscribed before then throws a NullPointerException
     * at the first DAO call.
     */
    private FPDatabase database;

    private CourseRepository() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so concurrent first callers share one instance.
     */
    static class InstanceHolder {
        private static final CourseRepository INSTANCE = new CourseRepository();
    }

    public static CourseRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setDatabase(FPDatabase database) {
        this.database = database;
    }

    private static final String logTag = "";

    /**
     * The saved version defaults to an empty string when nothing is stored. The asset read and
     * database writes run on the io scheduler, and the Prefs write runs on the main thread.
     * Because checkDataVersion emits nothing when the versions match, accept runs only after an
     * import.
     */
    public void syncData() {
        String savedVersion = Prefs.getInstance().getString(
                decode(""), "");
        DebugLog.logInfo(logTag, decode("") + savedVersion);
        checkDataVersion(savedVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        saveDataVersion(s);
                    }

                    public void saveDataVersion(String dataVersion) throws Exception {
                        Prefs.getInstance().putString(
                                decode(""), dataVersion);
                    }
                });
    }

    /**
     * Observable.create defers the asset read until subscription, so the work happens on whatever
     * scheduler subscribeOn picks.
     */
    private Observable<String> checkDataVersion(final String current) {
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitDataVersionCheck(current, emitter);
            }

        });
    }

    /**
     * Matching versions complete with no value, so nothing is written. Otherwise the four tables
     * are written in order and the new version is emitted last. If any write throws,
     * Observable.create turns the exception into onError, the version is not emitted, and the next
     * syncData attempts the import again. For example, on a fresh install the saved empty string
     * differs from any non-empty asset version, so that first sync imports.
     */
    private void emitDataVersionCheck(String current, ObservableEmitter<String> emitter) throws Exception {
        String jsonText = AssetUtils.readAssetText(decode(""));
        CourseBackup backup = new Gson().fromJson(jsonText, CourseBackup.class);
        if (current.equals(backup.version)) {
            DebugLog.logInfo(logTag, decode(""));
            emitter.onComplete();
        } else {
            DebugLog.logInfo(logTag, decode(""));
            database.getCourseDao().saveActions(backup.actions);
            database.getExerciseRecordDao().insertCourses(backup.courses);
            database.getCourseRecordDao().save(backup.subCourses);
            database.getPlanDao().insertAll(backup.subjects);
            emitter.onNext(backup.version);
            emitter.onComplete();
        }
    }

    // Saved courses, or the default list when none are saved, merged with the tracked courses.
    public Observable<Items> getSavedCourseItems() {
        // Each source emits exactly one list. The filter drops an empty saved list so that
        // switchIfEmpty subscribes to the default list instead; when saved courses exist, the
        // default query never runs. zipWith then pairs that list with the tracked list and appends
        // the tracked block after it.
        return getSavedCourseItemsFromSaved()
                .filter(list -> hasItems(list))
                .switchIfEmpty(getCourseListItems())
                .zipWith(getTrackedItems(), (left, right) -> mergeItems(left, right));
    }

    private static boolean hasItems(Items list) throws Exception {
        return !list.isEmpty();
    }

    /**
     * Order matters: the left (saved or default) block comes before the right (tracked) block in
     * the result.
     */
    private static Items mergeItems(Items left, Items right) throws Exception {
        Items result = new Items();
        result.addAll(left);
        result.addAll(right);
        return result;
    }

    public Observable<List<FPCourse>> getRecentCourses() {
        return Observable.create(new ObservableOnSubscribe<List<FPCourse>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
                loadRecentCourses(emitter);
            }
        });
    }

    /**
     * Looks up two fixed course ids. The list may be shorter if either course is absent, and its
     * order is whatever the DAO returns.
     */
    private void loadRecentCourses(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
        List<String> ids = Arrays.asList(decode(""),
                decode(""));
        List<FPCourse> courses = database.getExerciseRecordDao().findCoursesByIds(ids);
        emitter.onNext(courses);
        emitter.onComplete();
    }

    public Observable<FPCourse> getCourse(final String courseId) {
        return Observable.create(new ObservableOnSubscribe<FPCourse>() {
            @Override
            public void subscribe(ObservableEmitter<FPCourse> emitter) throws Exception {
                loadCourse(courseId, emitter);
            }

        });
    }

    /**
     * A missing course completes without emitting, so subscribers see only onComplete.
     */
    private void loadCourse(final String courseId, ObservableEmitter<FPCourse> emitter) throws Exception {
        FPCourse course = database.getExerciseRecordDao().getCourse(courseId);
        if (course != null) {
            emitter.onNext(course);
        }
        emitter.onComplete();
    }

    public Observable<FPCourse> getCourseRaw(final String courseId) {
        return Observable.create(new ObservableOnSubscribe<FPCourse>() {
            @Override
            public void subscribe(ObservableEmitter<FPCourse> emitter) throws Exception {
                loadCourseRaw(courseId, emitter);
            }
        });
    }

    /**
     * Unlike loadCourse, this passes the DAO result through unchecked. RxJava 2 emitters reject a
     * null value and report it as an onError.
     */
    private void loadCourseRaw(final String courseId, ObservableEmitter<FPCourse> emitter) throws Exception {
        FPCourse course = database.getExerciseRecordDao().getCourse(courseId);
        emitter.onNext(course);
        emitter.onComplete();
    }

    public Observable<Items> getCourseListItems() {
        return getRecentCourses().map(list -> buildCourseItems(list));
    }

    /**
     * The header item always comes first. With both recent courses found, the result has three
     * entries.
     */
    private static Items buildCourseItems(List<FPCourse> list) throws Exception {
        Items items = new Items();
        items.add(SettingItem.createDefault());
        items.addAll(list);
        return items;
    }

    public Observable<List<FPCourse>> getSavedCourses() {
        return Observable.create(new ObservableOnSubscribe<List<FPCourse>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
                loadSavedCourses(emitter);
            }
        });
    }

    /**
     * The nested loop reorders the DAO results into the order of the history ids, and it skips ids
     * whose course is missing. A null or empty id list emits an empty list, which
     * getSavedCourseItems then replaces with the default list.
     */
    private void loadSavedCourses(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
        List<FPCourse> courses = new ArrayList<FPCourse>();
        List<String> ids = database.getHistoryDao().getAllIds();
        if (ids != null && !ids.isEmpty()) {
            List<FPCourse> dbCourses = database.getExerciseRecordDao().findCoursesByIds(ids);
            for (String id : ids) {
                for (FPCourse course : dbCourses) {
                    if (TextUtils.equals(id, course.courseId)) {
                        courses.add(course);
                    }
                }
            }
        }
        emitter.onNext(courses);
        emitter.onComplete();
    }

    public Observable<Items> getSavedCourseItemsFromSaved() {
        return getSavedCourses()
                .map(list -> buildSavedItems(list));
    }

    /**
     * The header's flag records whether more than two courses exist, and at most two courses
     * follow it. For example, five saved courses give a header(true) plus courses 0 and 1; two
     * saved courses give a header(false) plus both. An empty input gives an empty Items.
     */
    private static Items buildSavedItems(List<FPCourse> list) throws Exception {
        Items result = new Items();

        if (list != null && list.size() > 0) {
            boolean hasMore = list.size() > 2;
            result.add(SettingItem.createChecked(hasMore));
            if (hasMore) {
                List<FPCourse> subList = list.subList(0, 2);
                result.addAll(subList);
            } else {
                result.addAll(list);
            }
        }
        return result;
    }

    public Observable<List<CourseItem>> getTrackedCourses() {
        return Observable.create(new ObservableOnSubscribe<List<CourseItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CourseItem>> emitter) throws Exception {
                loadTrackedCourses(emitter);
            }

        });
    }

    /**
     * Builds one CourseItem per history summary whose course exists, in history order, carrying
     * that summary's recordCount. The break keeps only the first matching course, and summaries
     * without a matching course are dropped.
     */
    private void loadTrackedCourses(ObservableEmitter<List<CourseItem>> emitter) throws Exception {
        List<CourseItem> items = new ArrayList<CourseItem>();
        List<ExerciseSummary> summaries = database.getHistoryDao().getAll();
        if (summaries != null && summaries.size() > 0) {
            List<String> ids = new ArrayList<String>();
            for (ExerciseSummary summary : summaries) {
                ids.add(summary.courseId);
            }
            List<FPCourse> courses = database.getExerciseRecordDao().findCoursesByIds(ids);

            for (ExerciseSummary summary : summaries) {
                for (FPCourse course : courses) {
                    if (course.courseId.equals(summary.courseId)) {
                        items.add(new CourseItem(course, summary.recordCount));
                        break;
                    }
                }
            }
        }
        emitter.onNext(items);
        emitter.onComplete();
    }

    public Observable<Items> getTrackedItems() {
        return getTrackedCourses()
                .map(list -> buildTrackedItems(list));
    }

    /**
     * Unlike the saved block, the courses here are nested in a single CourseList element after the
     * header. For example, four tracked courses give header(true) plus a CourseList of the first
     * three, which is two entries in total.
     */
    private static Items buildTrackedItems(List<CourseItem> list) throws Exception {
        Items result = new Items();

        if (list != null && list.size() > 0) {
            boolean hasMore;
            hasMore = list.size() > 3;
            result.add(SettingItem.createPlain(hasMore));

            if (hasMore) {
                List<CourseItem> subList = list.subList(0, 3);
                result.add(new CourseList(subList));
            } else {
                result.add(new CourseList(list));
            }
        }
        return result;
    }

    public Observable<List<FPCourse>> getCoursesByCategory(final String category) {
        return Observable.create(new ObservableOnSubscribe<List<FPCourse>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
                loadCoursesByCategory(category, emitter);
            }
        });
    }

    /**
     * One decoded category value selects every course; any other value is passed to the category
     * query.
     */
    private void loadCoursesByCategory(String category, ObservableEmitter<List<FPCourse>> emitter) throws Exception {
        List<FPCourse> courses;
        if (decode("").equals(category)) {
            courses = database.getExerciseRecordDao().getAllCourses();
        } else {
            courses = database.getExerciseRecordDao().findCoursesByCategory(category);
        }
        emitter.onNext(courses);
        emitter.onComplete();
    }

    public Observable<List<FPCourse>> getCoursesBySearch(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<FPCourse>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FPCourse>> emitter) throws Exception {
                loadCoursesBySearch(keyword, emitter);
            }
        });
    }

    private void loadCoursesBySearch(String keyword, ObservableEmitter<List<FPCourse>> emitter) throws Exception {
        List<FPCourse> courses = database.getExerciseRecordDao().findCoursesByKeyword(keyword);
        emitter.onNext(courses);
        emitter.onComplete();
    }

    /**
     * Emits one FPAction per content bean, in input order.
     */
    public Observable<FPAction> convertToActions(List<FPContentBean> contentList) {
        return Observable.fromIterable(contentList)
                .map(content -> toAction(content));
    }

    /**
     * The bean's project field is used as the action id. The stored action's duration is
     * overwritten in memory with the bean's duration; nothing here saves that change back. A
     * missing action makes the field write throw, which ends the stream with onError.
     */
    private FPAction toAction(FPContentBean content) throws Exception {
        String actionId = content.project;
        FPAction action = database.getCourseDao().findAction(actionId);
        action.duration = content.duration;
        return action;
    }

    public Observable<Boolean> isCourseStarred(final String courseId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                loadCourseStarred(courseId, emitter);
            }
        });
    }

    /**
     * When no history row exists, this inserts one with the flag set to false before emitting.
     * toggleStarred reads that row without a null check, so for a new course isCourseStarred must
     * complete before toggleCourseStarred is subscribed.
     */
    private void loadCourseStarred(String courseId, ObservableEmitter<Boolean> emitter) throws Exception {
        ExerciseSummary summary = database.getHistoryDao().getById(courseId);
        if (summary == null) {
            summary = new ExerciseSummary();
            summary.courseId = courseId;
            summary.flag = false;
            database.getHistoryDao().insert(summary);
        }

        emitter.onNext(summary.flag);
        emitter.onComplete();
    }

    public Observable<Boolean> toggleCourseStarred(final String courseId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                toggleStarred(courseId, emitter);
            }
        });
    }

    /**
     * Flips the stored flag, stamps lastStartTime and totalTime with the current time, writes the
     * row back through insert, and emits the new flag; for example, false becomes true.
     */
    private void toggleStarred(String courseId, ObservableEmitter<Boolean> emitter) throws Exception {
        ExerciseSummary summary = database.getHistoryDao().getById(courseId);
        summary.lastStartTime = System.currentTimeMillis();
        summary.flag = !summary.flag;
        summary.totalTime = System.currentTimeMillis();
        database.getHistoryDao().insert(summary);
        emitter.onNext(summary.flag);
        emitter.onComplete();
    }
}
