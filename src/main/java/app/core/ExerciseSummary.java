/*
 * Folds exercise records one at a time into running totals: record and completed counts, distinct
 * training days, the current run of consecutive days, kcal and duration. Day counting compares
 * each record only with the previous one, so records must arrive in ascending endTime order.
 */
package app.core;

import java.util.Calendar;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;

public class ExerciseSummary {
    public int completedCount; // 已完成的训练计划

    public String courseId; // 课程id

    public boolean flag; // 标志位

    public long lastEndTime; // 上一个训练最后一次结束时间

    public long lastStartTime; // 最后一次锻炼的开始时间

    public int recordCount; // 已完成和未完成的训练计划

    public int sessionCount; // 总训练天数

    public int streakDays; // 所有连续训练天数

    public int totalDuration; // 总训练时间

    public int totalKcal;  // 总卡路里
    public long totalTime;

    public ExerciseSummary() {
    }

    // 累积数据
    public void accumulate(ExerciseRecord exerciseRecord) {
        // Each call overwrites courseId, so the summary keeps the last record's course.
        this.courseId = exerciseRecord.courseId;
        if (exerciseRecord.isCompleted) {
            this.completedCount++;
        }
        // A new day counts only when this record ends on another day than the previous one;
        // lastEndTime starts at 0, so the first record opens day 1. Example: records ending on
        // days D, D, D+1, D+3 give sessionCount 1, 1, 2, 3 and streakDays 1, 1, 2, 1.
        if (!TimeUtil.isSameDay(exerciseRecord.endTime, this.lastEndTime)) {
            this.sessionCount++;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(exerciseRecord.endTime);
            calendar.add(Calendar.DATE, -1);
            // 上一次训练是否在前一天
            if (TimeUtil.isSameDay(calendar.getTimeInMillis(), this.lastEndTime)) {
                this.streakDays++; //连续训练天数
            } else {
                // 训练中断
                this.streakDays = 1;
            }
        }

        // Totals and last times update for every record, including repeats on the same day.
        this.totalKcal += exerciseRecord.kcal;
        this.totalDuration += exerciseRecord.workoutDuration;
        this.lastStartTime = exerciseRecord.startTime;
        this.lastEndTime = exerciseRecord.endTime;
        this.recordCount++;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.courseId + '\'' + StringDecoder.decode("") + this.recordCount + StringDecoder.decode("") + this.completedCount + StringDecoder.decode("") + this.sessionCount + StringDecoder.decode("") + this.streakDays + StringDecoder.decode("") + this.lastStartTime + StringDecoder.decode("") + this.lastEndTime + StringDecoder.decode("") + this.totalKcal + StringDecoder.decode("") + this.totalDuration + StringDecoder.decode("") + this.flag + '}';
    }

}
