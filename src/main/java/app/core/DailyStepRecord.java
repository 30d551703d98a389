/*
 * Serializable record of one day's activity, keyed by a date string: steps, calories, distance,
 * active time and step target. It also carries a week position and a weekday label. Instances are
 * built either through the full constructor, or empty and then filled by setters. cloneData merges
 * another reading of the day into an existing record.
 */
package app.core;

import java.io.Serializable;

/**
 * 每日的锻炼记录
 * <p/>
 */
public class DailyStepRecord implements Serializable{
    private static final long serialVersionUID = 1L;
    private Long id;

    private String recordDate;

    private long lastRecordTime;

    private int totalStep;

    private float calories;

    private float distance;

    private long activeTime;

    private int targetStep;

    private int weekSort;

    private String weekDay; // 描述是周几

    /**
     * Package-private and not set by the constructor. It holds the active time as text, separate
     * from the numeric activeTime.
     */
    String mActiveTime;// 活跃时间

    /**
     * Sets every numeric and date field; weekDay and mActiveTime stay null.
     */
    public DailyStepRecord(Long id, String recordDate, long lastRecordTime, int totalStep, float calories, float distance, long activeTime, int targetStep, int weekSort) {
        this.id = id;
        this.recordDate = recordDate;
        this.lastRecordTime = lastRecordTime;
        this.totalStep = totalStep;
        this.calories = calories;
        this.distance = distance;
        this.activeTime = activeTime;
        this.targetStep = targetStep;
        this.weekSort = weekSort;
    }

    public DailyStepRecord() {

    }

    /**
     * Merges origin into this record and leaves id, recordDate, weekSort, weekDay and mActiveTime
     * untouched. totalStep and activeTime keep the larger of the two values, so a merge never
     * lowers them. calories, distance, lastRecordTime and targetStep are taken from origin as they
     * are. For example, 5000 steps here and 4200 in origin keeps 5000, yet origin's calories still
     * replace these. A null origin changes nothing.
     */
    public void cloneData(DailyStepRecord origin) {
        if (origin != null) {
            this.totalStep = this.totalStep > origin.totalStep ? this.totalStep : origin.totalStep;
            this.calories = origin.calories;
            this.distance = origin.distance;
            this.activeTime = this.activeTime > origin.activeTime ? this.activeTime : origin.activeTime;
            this.lastRecordTime = origin.lastRecordTime;
            this.targetStep = origin.targetStep;
        }
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public int getWeekSort() {
        return weekSort;
    }

    public void setWeekSort(int weekSort) {
        this.weekSort = weekSort;
    }

    public String getmActiveTime() {
        return mActiveTime;
    }

    public void setmActiveTime(String mActiveTime) {
        this.mActiveTime = mActiveTime;
    }
}
