/*
 * Serializable value object for one achievement entry. It holds a step figure, a date string and a
 * time, plus a count and a today flag that are set only through setters.
 */
package app.core;

import java.io.Serializable;

public class DailyAchievement implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private int stepAchieve;
    private String achieveDate;
    private long achieveTime;
    private long achieveCount;
    private boolean isTodayAchieve;

    /**
     * Fills the four persisted fields. achieveCount stays 0 and isTodayAchieve stays false until
     * their setters run.
     */
    public DailyAchievement(Long id, int stepAchieve, String achieveDate, long achieveTime) {
        this.id = id;
        this.stepAchieve = stepAchieve;
        this.achieveDate = achieveDate;
        this.achieveTime = achieveTime;
    }

    /**
     * The no-arg form leaves id null and every other field at its default, for callers that fill
     * the object through setters.
     */
    public DailyAchievement(){

    }

    public boolean isTodayAchieve() {
        return isTodayAchieve;
    }

    public void setTodayAchieve(boolean todayAchieve) {
        isTodayAchieve = todayAchieve;
    }

    public long getAchieveCount() {
        return achieveCount;
    }

    public void setAchieveCount(long achieveCount) {
        this.achieveCount = achieveCount;
    }

    public long getAchieveTime() {
        return achieveTime;
    }

    public void setAchieveTime(long achieveTime) {
        this.achieveTime = achieveTime;
    }

    public String getAchieveDate() {
        return achieveDate;
    }

    public void setAchieveDate(String achieveDate) {
        this.achieveDate = achieveDate;
    }

    public int getStepAchieve() {
        return stepAchieve;
    }

    public void setStepAchieve(int stepAchieve) {
        this.stepAchieve = stepAchieve;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
