/*
 * Singleton repository that writes and reads ExerciseRecord data through an FPDatabase.
 * setDatabase must be called before any returned Observable is subscribed. saveRecord inserts the
 * record, folds it into the latest ExerciseStats and into the per-course ExerciseSummary, and
 * emits that summary's completed count. loadRecords emits the records between two times. Both do
 * their work on subscription, on whatever scheduler the subscriber chooses.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ExerciseRepository {

    private static final String TAG = "iix";
    private FPDatabase database;

    private ExerciseRepository() {

    }

    public static ExerciseRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setDatabase(FPDatabase database) {
        this.database = database;
    }

    public Observable<Integer> saveRecord(ExerciseRecord record) {

        // Nothing is written until subscription, and each new subscription repeats all the writes.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                database.getFavouriteDao().insert(record);

                ExerciseStats stats = database.getSubCourseDao().getLatest();
                // With no stored stats yet, counting starts from a fresh object.
                if (stats == null) {
                    stats = new ExerciseStats();
                }
                stats.addRecord(record);
                database.getSubCourseDao().save(stats);
                // Summaries are keyed by the record's course id; a missing one starts from zero
                // before accumulating and is then saved through insert.
                ExerciseSummary summary = database.getHistoryDao().getById(record.courseId);
                if (summary == null){
                    summary = new ExerciseSummary();
                }
                summary.accumulate(record);
                database.getHistoryDao().insert(summary);
                emitter.onNext(summary.completedCount);
                emitter.onComplete();
            }
        });
    }

    public Observable<List<ExerciseRecord>> loadRecords(final long startTime, final long endTime) {
        return Observable.create(new ObservableOnSubscribe<List<ExerciseRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExerciseRecord>> emitter) throws Exception {
                emitter.onNext(database.getFavouriteDao().findRange(startTime, endTime));
                emitter.onComplete();
            }
        });
    }

    // 单例持有类
    static class InstanceHolder {
        /**
         * Created lazily, and safely across threads, the first time InstanceHolder is accessed.
         */
        private static final ExerciseRepository INSTANCE = new ExerciseRepository();
    }
}
