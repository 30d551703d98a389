/*
 * Keeps running totals over ExerciseRecord entries: record and completed counts, active days, the
 * consecutive-day streak, total duration and kcal, and the last record's times.
 */
package app.core;

import java.util.Calendar;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;

public class ExerciseStats {

    public int recordCount;
    public int completedCount;
    public int activeDays;
    public long lastStartTime;
    public long lastEndTime;
    public int totalDuration;
    public int totalKcal;
    public int consecutiveDays;
    public int dailyCount;

    public void addRecord(ExerciseRecord record) {

        dailyCount = 0;
        if (record.isCompleted) {
            completedCount++;
        }

        // A record that ends on a different day than the previous one counts as a new active day.
        // The streak grows if the previous end fell on the day before and otherwise restarts at 1.
        // Example: last end Monday, new end Tuesday gives consecutiveDays + 1; new end Thursday
        // resets it to 1.
        if (!TimeUtil.isSameDay(record.endTime, lastEndTime)) {
            activeDays++;
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(record.endTime);
            endCal.add(Calendar.DATE, -1);
            if (TimeUtil.isSameDay(endCal.getTimeInMillis(), lastEndTime)) {
                consecutiveDays++;
            } else {
                consecutiveDays = 1;
            }
        }

        // Records on the same day still add kcal and duration; only the day counters are left
        // unchanged.
        totalKcal += record.kcal;
        totalDuration += record.workoutDuration;
        lastStartTime = record.startTime;
        lastEndTime = record.endTime;
        recordCount++;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + dailyCount +
                StringDecoder.decode("") + completedCount +
                StringDecoder.decode("") + activeDays +
                StringDecoder.decode("") + consecutiveDays +
                StringDecoder.decode("") + lastStartTime +
                StringDecoder.decode("") + lastEndTime +
                StringDecoder.decode("") + recordCount +
                StringDecoder.decode("") + totalKcal +
                StringDecoder.decode("") + totalDuration +
                '}';
    }
}
