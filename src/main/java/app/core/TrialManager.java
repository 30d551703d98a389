/*
 * Tracks a repeating seven-day cycle in preferences through Prefs, per caller-supplied prefix. It
 * stores a start time and started flag, per-date usage flags, per-day-number completion flags, a
 * counter, and per-period flags for today. getTrialDays maps the days since start onto day 1 to 7,
 * and clears the cycle's flags when a new cycle begins without today marked. markDayUsed sets both
 * the date flag and the day-number flag. It also holds two arrays of seven drawable ids.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.R;

public class TrialManager {

    /**
     * Seven drawable ids, indexed 0 to 6.
     */
    public static final int[] weekIconsA = {
            R.drawable.i0,
            R.drawable.i1,
            R.drawable.i2,
            R.drawable.i3,
            R.drawable.i4,
            R.drawable.i5,
            R.drawable.i6
    };
    public static final int[] weekIconsB = {
            R.drawable.i7,
            R.drawable.i8,
            R.drawable.i9,
            R.drawable.i_,
            R.drawable.ia,
            R.drawable.ib,
            R.drawable.ic
    };

    public static TrialManager getInstance() {
        return TrialManager.InstanceHolder.INSTANCE;
    }
    public int getCounter(String prefix) {
        return Prefs.getInstance().getInt(StringDecoder.decode("") + prefix, 0);
    }

    public void setCounter(String prefix, int value) {
        Prefs.getInstance().putInt(StringDecoder.decode("") + prefix, value);
    }
    public int getTrialDays(String prefix) {
        // Before startTrial runs, or after a reset, the cycle is always reported as day 1.
        if (!isTrialStarted()) {
            return 1;
        }

        // Using the current time as the default makes a missing start time count as zero days
        // passed.
        long startTime = Prefs.getInstance().getLong(StringDecoder.decode(""), System.currentTimeMillis());
        long daysPassed = TimeUtil.daysBetween(startTime);
        if (daysPassed <= 0) {
            return 1;
        }

        // Example: 9 days passed gives 9 % 7 + 1 = day 3, and 7 days passed gives day 1 again.
        int currentDay = (int) (daysPassed % 7) + 1;

        // On day 1 of a later cycle, with today not yet marked used, the counter, the started flag
        // and day flags 1 to 7 are cleared. Later calls then return 1 until startTrial records a
        // new start.
        if (currentDay == 1 && !isDayUsed(prefix, 0)) {
            resetTrial(prefix, 7);
        }

        return currentDay;
    }
    public boolean isTrialStarted() {
        return Prefs.getInstance().getBoolean(StringDecoder.decode(""), false);
    }

    public void startTrial() {
        // Only the first start records a time; a repeat call keeps the original start.
        if (!isTrialStarted()) {
            Prefs.getInstance().putLong(StringDecoder.decode(""), System.currentTimeMillis());
            Prefs.getInstance().putBoolean(StringDecoder.decode(""), true);
        }
    }

    public void setTrialStarted(boolean started) {
        Prefs.getInstance().putBoolean(StringDecoder.decode(""), started);
    }
    public boolean isTrialRecorded() {
        return Prefs.getInstance().getBoolean(StringDecoder.decode(""), false);
    }

    public boolean isDayUsed(String prefix, int daysAgo) {
        // The key joins the prefix with TimeUtil's date for -daysAgo, so each day offset has its
        // own flag.
        String dateStr = StringDecoder.decode("") + prefix + StringDecoder.decode("") + TimeUtil.getDateAfterDays(0 - daysAgo);
        return Prefs.getInstance().getBoolean(dateStr, false);
    }

    public void markDayUsed(String prefix, int daysAgo) {
        String dateStr = StringDecoder.decode("") + prefix + StringDecoder.decode("") + TimeUtil.getDateAfterDays(0 - daysAgo);
        // The day-number flag is today's cycle day minus daysAgo; for example, day 5 with daysAgo
        // 2 sets flag 3. This calls getTrialDays, which can reset the cycle first.
        int currentDay = getTrialDays(prefix) - daysAgo;
        String countKey = StringDecoder.decode("") + prefix + currentDay;

        Prefs.getInstance().putBoolean(dateStr, true);
        Prefs.getInstance().putBoolean(countKey, true);
    }

    public boolean isCountDone(String prefix, int count) {
        String key = StringDecoder.decode("") + prefix + count;
        return Prefs.getInstance().getBoolean(key, false);
    }

    private void resetTrial(String prefix, int maxDays) {
        setCounter(prefix, 0);
        setTrialStarted(false);
        // Days are numbered 1 to maxDays, matching the cycle day values that getTrialDays returns.
        for (int i = 1; i <= maxDays; i++) {
            String key = StringDecoder.decode("") + prefix + i;
            Prefs.getInstance().putBoolean(key, false);
        }
    }


    public void setPeriodFlag(String key, int period) {
        // The key includes today's date, so the flag reads false again on another day.
        String dateKey = StringDecoder.decode("") + key + TimeUtil.getTodayDate() + period;
        Prefs.getInstance().putBoolean(dateKey, true);
    }

    public boolean isPeriodFlag(String key, int period) {
        String dateKey = StringDecoder.decode("") + key + TimeUtil.getTodayDate() + period;
        return Prefs.getInstance().getBoolean(dateKey, false);
    }

    static class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed.
         */
        private static TrialManager INSTANCE = new TrialManager();
    }
}
