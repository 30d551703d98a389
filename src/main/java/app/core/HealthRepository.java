/*
 * Keeps exercise progress records and per-day counters in FPDatabase behind one shared instance.
 * Public database access goes through Observables created with Observable.create, so each
 * subscription repeats the work on the subscribing thread; getLatestWeight alone queries directly.
 * The latest progress record and today's counter are cached in memory, the load methods refresh
 * those caches, and each write posts an event through EventBusHelper after saving. When the unit
 * system preference equals 1, weights pass through BmiUtils.clampWeightLbs before being returned.
 * setDatabase must be called before any method that touches the database.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HealthRepository {

    /**
     * Holder class initialization creates the single instance lazily and thread-safely on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final HealthRepository INSTANCE = new HealthRepository();
    }

    private FPDatabase database;
    /**
     * Last progress record loaded or inserted; hasRecordToday reads only this cache, not the
     * database.
     */
    private ExerciseProgress latestRecord;
    /**
     * Cached counter for the day held in its name field; it is replaced when the date string
     * changes.
     */
    private NamedCounter todayStats;

    private HealthRepository() {
    }

    public static HealthRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setDatabase(FPDatabase database) {
        this.database = database;
    }

    /**
     * Returns false until a record has been loaded or inserted through this instance, even if the
     * database already holds one for today.
     */
    public boolean hasRecordToday() {
        if (latestRecord == null) {
            return false;
        }
        return formatDate(latestRecord.durationMs).equals(getTodayDate());
    }

    public Observable<Boolean> saveWeight(final float weight, final boolean completed) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                insertWeight(weight, completed);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    private void insertWeight(float weight, boolean completed) {
        ExerciseProgress record = new ExerciseProgress();
        record.progress = weight;
        record.completed = completed;
        // durationMs holds the save time, which hasRecordToday formats to compare dates.
        record.durationMs = System.currentTimeMillis();

        database.getActionDao().insert(record);
        // The cache is updated only after insert returns, so a failing insert leaves the earlier
        // record cached.
        latestRecord = record;
        EventBusHelper.getInstance().post(new UserInfoEditedEvent());
    }

    public Observable<ExerciseProgress> getLatestRecord() {
        return Observable.create(new ObservableOnSubscribe<ExerciseProgress>() {
            @Override
            public void subscribe(ObservableEmitter<ExerciseProgress> emitter) throws Exception {
                ExerciseProgress record = loadLatestRecord();
                if (record == null) {
                    record = new ExerciseProgress();
                }

                emitter.onNext(record);
                emitter.onComplete();
            }
        });
    }

    private ExerciseProgress loadLatestRecord() {
        ExerciseProgress record = database.getActionDao().findFirst();
        // The cache receives the converted value, and a null result clears it.
        if (record != null && getUnitSystem() == 1) {
            record.progress = BmiUtils.clampWeightLbs(record.progress);
        }
        latestRecord = record;
        return latestRecord;
    }

    /**
     * Unlike loadLatestRecord, this returns the stored progress without unit conversion, leaves
     * the cache untouched, and gives 0 when no record exists.
     */
    public float getLatestWeight() {
        ExerciseProgress record = database.getActionDao().findFirst();
        if (record == null) {
            return 0.0f;
        }
        return record.progress;
    }

    private ExerciseProgress loadWeightRecord() {
        // Picks the record found by the flag lookup with true; the result is not cached.
        ExerciseProgress record = database.getActionDao().findByFlag(true);
        if (record != null && getUnitSystem() == 1) {
            record.progress = BmiUtils.clampWeightLbs(record.progress);
        }
        return record;
    }

    public Observable<List<ExerciseProgress>> getLatestAndPrevious() {
        return Observable.create(new ObservableOnSubscribe<List<ExerciseProgress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExerciseProgress>> emitter) throws Exception {
                ExerciseProgress latest = loadLatestRecord();
                if (latest == null) {
                    latest = new ExerciseProgress();
                }

                ExerciseProgress previous = loadWeightRecord();
                if (previous == null) {
                    previous = new ExerciseProgress();
                }

                // The list always has two entries, latest first and then the flagged record, with
                // empty ExerciseProgress objects in any position that has no row.
                List<ExerciseProgress> result = new ArrayList<>();
                result.add(latest);
                result.add(previous);
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    public Observable<Integer> getRecordCount() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(database.getActionDao().count());
                emitter.onComplete();
            }
        });
    }

    public Observable<List<ExerciseProgress>> getRecordsBetween(final long startTime, final long endTime) {
        return Observable.create(new ObservableOnSubscribe<List<ExerciseProgress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ExerciseProgress>> emitter) throws Exception {
                List<ExerciseProgress> records = database.getActionDao().findRange(startTime, endTime);
                // Each returned record is converted in place when the unit system is 1; null or
                // empty results are emitted unchanged.
                if (getUnitSystem() == 1 && records != null && !records.isEmpty()) {
                    for (ExerciseProgress record : records) {
                        record.progress = BmiUtils.clampWeightLbs(record.progress);
                    }
                }
                emitter.onNext(records);
                emitter.onComplete();
            }
        });
    }

    public void setStoredCount(int count) {
        PrefsManager.getInstance().setCount(count);
    }

    public int getStoredCount() {
        return PrefsManager.getInstance().getCount();
    }

    /**
     * setStoredLevel writes the preference that getStoredMode reads back.
     */
    public void setStoredLevel(int level) {
        PrefsManager.getInstance().setLimit(level);
    }

    /**
     * setStoredTarget writes the preference that getStoredValue returns.
     */
    public void setStoredTarget(int target) {
        PrefsManager.getInstance().setLevel(target);
    }

    /**
     * setStoredMode writes the preference getUnitSystem reads, so it also switches weight
     * conversion.
     */
    public void setStoredMode(int mode) {
        PrefsManager.getInstance().setOrder(mode);
    }

    public int getStoredMode() {
        return PrefsManager.getInstance().getLimit();
    }

    public void setStoredWeight(float weight) {
        PrefsManager.getInstance().setScale(weight);
    }

    public float getStoredWeight() {
        // With unit system 1 the stored scale goes through clampWeightLbs; otherwise it is
        // returned as stored.
        float weight = PrefsManager.getInstance().getScale();
        if (getUnitSystem() == 1) {
            weight = BmiUtils.clampWeightLbs(weight);
        }
        return weight;
    }

    public int getStoredValue() {
        return PrefsManager.getInstance().getLevel();
    }

    public int getUnitSystem() {
        return PrefsManager.getInstance().getOrder();
    }

    /**
     * False when nothing is cached; true once the cached counter's name differs from today's date
     * string, for example after midnight.
     */
    public boolean isStatsStale() {
        if (todayStats == null) {
            return false;
        }
        return !todayStats.name.equals(getTodayDate());
    }

    public Observable<NamedCounter> getTodayStats() {
        return Observable.create(new ObservableOnSubscribe<NamedCounter>() {
            @Override
            public void subscribe(ObservableEmitter<NamedCounter> emitter) throws Exception {
                loadTodayStats();
                emitter.onNext(todayStats);
                emitter.onComplete();
            }
        });
    }

    /**
     * Three cases: with no cache it reads today's row or creates a new counter; with a cache from
     * another day it starts a new counter without a database read; otherwise it keeps the cache.
     * applyRecord runs in every case.
     */
    private NamedCounter loadTodayStats() {
        if (todayStats == null) {
            todayStats = database.getSettingDao().findById(getTodayDate());
            if (todayStats == null) {
                todayStats = new NamedCounter(getTodayDate());
            }
        } else if (!todayStats.name.equals(getTodayDate())) {
            todayStats = new NamedCounter(getTodayDate());
        }

        LotteryInfoStore.INSTANCE.applyRecord(todayStats);
        return todayStats;
    }

    public Observable<Integer> getStatsCount() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(database.getSettingDao().count());
                emitter.onComplete();
            }
        });
    }

    public Observable<Boolean> addTodayValueAsync(final int value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                addTodayValue(value);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    private void addTodayValue(int value) {
        // Refreshing first means a value added after the date changes goes to a new day's counter
        // instead of the previous day's.
        if (todayStats == null || isStatsStale()) {
            loadTodayStats();
        }

        // Changes the cached object, then writes the whole counter back through insert.
        todayStats.selectedCount += value;
        database.getSettingDao().insert(todayStats);
        LotteryInfoStore.INSTANCE.applyRecord(todayStats);
        EventBusHelper.getInstance().post(new HealthHabitEvent());
    }

    public Observable<Boolean> incrementTodayCountAsync() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                incrementTodayCount();
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    private void incrementTodayCount() {
        if (todayStats == null || isStatsStale()) {
            loadTodayStats();
        }

        // Same steps as addTodayValue, but adds one to totalCount instead of selectedCount.
        todayStats.totalCount += 1;
        database.getSettingDao().insert(todayStats);
        LotteryInfoStore.INSTANCE.applyRecord(todayStats);
        EventBusHelper.getInstance().post(new HealthHabitEvent());
    }

    public Observable<List<NamedCounter>> getStatsBetween(final String startDate, final String endDate) {
        return Observable.create(new ObservableOnSubscribe<List<NamedCounter>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NamedCounter>> emitter) throws Exception {
                emitter.onNext(database.getSettingDao().findBetween(startDate, endDate));
                emitter.onComplete();
            }
        });
    }

    private String getTodayDate() {
        // Both date helpers build a new formatter from the same decoded pattern, so a counter name
        // and a formatted timestamp match as strings for the same day.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(new Date());
    }

    private String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(new Date(timestamp));
    }

    // Fraction of the way from start to end at which value lies
    public static float interpolate(float value, float start, float end) {
        if (start >= end) {
            return (start - value) / (start - end);
        }
        return (value - start) / (end - start);
    }
}
