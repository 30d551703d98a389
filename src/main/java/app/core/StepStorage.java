/*
 * Static facade over the FPStepDB step database. init stores the database instance and every other
 * database method reads it, so init must run first or those methods throw NullPointerException.
 * Day summaries and history records are upserted: a row is looked up first, then insert or update
 * is chosen. Step targets are read, replaced or edited through the workout DAO, and the calorie
 * target is computed from settings without touching the database.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import workout.fit.health.abs.fat.muscle.step.dao.FPStepDB;

/**
 * 步数数据存储：持有步数数据库 FPStepDB。
 */
public final class StepStorage {

    private static FPStepDB database;

    private StepStorage() {
    }

    public static void init(Context context) {
        database = FPStepDB.getInstance(context);
    }

    /**
     * 某天的步数记录（步数、消耗、距离、活跃时间）。
     */
    public static DailyStepRecord findDailyRecord(String date) {
        return database.getSessionDao().getByDate(date);
    }

    /**
     * 写入某天的步数记录；已有记录时并入（步数与活跃时间取较大者）。
     */
    public static void saveStepRecord(int totalStep, float calories, float distance, long activeTime, String date, int targetStep) {
        // Every field of the new record comes from the arguments, and lastRecordTime is stamped
        // with the current time on each save.
        DailyStepRecord record = new DailyStepRecord();
        record.setRecordDate(date);
        record.setLastRecordTime(System.currentTimeMillis());
        record.setTotalStep(totalStep);
        record.setCalories(calories);
        record.setDistance(distance);
        record.setActiveTime(activeTime);
        record.setTargetStep(targetStep);
        StepDao dao = database.getSessionDao();
        DailyStepRecord saved = dao.getByDate(date);
        // With no row for the date, the fresh record is inserted; otherwise the fresh values are
        // merged into the loaded row through cloneData, and that loaded object is written back, so
        // the update is keyed by what getByDate returned.
        if (saved == null) {
            dao.insert(record);
        } else {
            saved.cloneData(record);
            dao.update(saved);
        }
    }

    /**
     * 某天已达成的步数档位记录。
     */
    public static StepRecord findHistoryRecord(String date) {
        return database.getDailyDao().findById(date);
    }

    public static void saveHistoryRecord(String date, long time, int steps) {
        StepRecordStore dao = database.getDailyDao();
        // A found record keeps its id and label, and only its timestamp and steps are overwritten;
        // a new record gets the date as its label.
        StepRecord record = dao.findById(date);
        if (record == null) {
            record = new StepRecord();
            record.setLabel(date);
            record.setTimestamp(time);
            record.setSteps(steps);
            dao.insert(record);
        } else {
            record.setTimestamp(time);
            record.setSteps(steps);
            dao.update(record);
        }
    }

    /**
     * 记下一次档位达成。
     */
    public static void saveWorkoutRecord(DailyAchievement achievement) {
        database.getStepDao().insert(achievement);
    }

    /**
     * 步数档位，按步数从小到大。
     */
    public static List<RankItem> getStepTargets() {
        List<RankItem> targets = database.getWorkoutDao().getAll();
        // Sorts the returned list in place by RankItem's natural ordering.
        Collections.sort(targets);
        return targets;
    }

    public static long countStepTargets() {
        // Loads every row only to count them.
        return database.getWorkoutDao().getAll().size();
    }

    public static void saveStepTargets(List<RankItem> targets, boolean replace) {
        StepRecordDao dao = database.getWorkoutDao();
        if (replace) {
            // With replace false, the targets are appended to the existing rows; clear and
            // insertAll are two separate calls.
            dao.clear();
        }
        dao.insertAll(targets);
    }

    /**
     * 目标步数改变：原目标的档位改为新目标，没有时加入新档位。
     */
    public static void saveStepTarget(int previousGoal, int goal) {
        StepRecordDao dao = database.getWorkoutDao();
        // Example with targets 3000 and 6000: moving 6000 to 3000 stops here and keeps both;
        // moving 6000 to 8000 renames the 6000 item and updates it; moving 5000 to 8000 finds
        // neither and inserts a new item for 8000.
        for (RankItem target : dao.getAll()) {
            if (target.getRank() == goal) {
                return;
            }
        }
        for (RankItem target : dao.getAll()) {
            if (target.getRank() == previousGoal) {
                target.setRank(goal);
                dao.updateLast(target);
                return;
            }
        }
        dao.insert(new RankItem(null, 0, goal, 0));
    }

    /**
     * 目标步数按所存身高体重折算的消耗；尚未设置时为 null。
     */
    public static CalorieTarget getCalorieTarget() {
        int goal = AppSettings.getSecondIntSetting();
        float height = AppSettings.getSecondFloatSetting();
        float weight = AppSettings.getFirstFloatSetting();
        // If goal, height or weight is unset or not positive, the result is null; otherwise
        // calculateCalories(height, goal) is passed with weight to calculateDistance, and that
        // result builds the target.
        if (goal <= 0 || height <= 0 || weight <= 0) {
            return null;
        }
        return new CalorieTarget(StepConfig.calculateDistance(weight, StepConfig.calculateCalories(height, goal)));
    }
}
