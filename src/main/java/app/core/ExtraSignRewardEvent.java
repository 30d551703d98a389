/*
 * Immutable event carrying a single day number, read through getDay.
 */
package app.core;

public class ExtraSignRewardEvent {
    private int day;

    public ExtraSignRewardEvent(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }
}
