/*
 * Counts app launches per calendar day in a preference store. Each construction reads the stored
 * day stamp and count, then writes a new count and the current time. getLaunchCount reads the
 * count back and falls back to 1 before any instance has been constructed. The store and the
 * ConfigSource are kept in static fields, so the most recently constructed instance replaces them.
 */
package app.core;

import android.content.Context;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchCounter {
    
    public static final String PREF_NAME = StringDecoder.decode("");
    private static final String KEY_DAY = StringDecoder.decode("");
    private static final String KEY_COUNT = StringDecoder.decode("");
    private static CounterPrefs prefs;
    private static ConfigSource listener;
    /**
     * Holds the day-comparison helper rather than a LaunchCounter; the constructor uses it to
     * choose between incrementing and restarting.
     */
    public static final DayChecker INSTANCE = new DayChecker();
    
    public LaunchCounter(final Context context, final ConfigSource spotManager) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(spotManager, StringDecoder.decode(""));
        LaunchCounter.prefs = new CounterPrefs(context, StringDecoder.decode(""));
        LaunchCounter.listener = spotManager;
        final CounterPrefs store = LaunchCounter.prefs;
        if (store != null) {
            long day = store.getLong(StringDecoder.decode(""), 0L);
            int count = store.getInt(StringDecoder.decode(""), 0);
            // the count restarts at 1 on the first launch or on a new day
            if (day == 0L) {
                store.putInt(StringDecoder.decode(""), 1);
                store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            } 
            else if (LaunchCounter.INSTANCE.isSameDayAsNow(day)) {
                store.putInt(StringDecoder.decode(""), count + 1);
                store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            } 
            else {
                store.putInt(StringDecoder.decode(""), 1);
                store.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            }
        }
    }
    
    public final int getLaunchCount() {
        int n;
        // Null when no LaunchCounter has been constructed yet in this process; the inner null
        // check repeats the test on a local copy.
        if (LaunchCounter.prefs != null) {
            final CounterPrefs prefsStore3 = LaunchCounter.prefs;
            if (prefsStore3 == null) {
                Intrinsics.throwNpe();
            }
            n = prefsStore3.getInt(LaunchCounter.KEY_COUNT, 0);
        } 
        else {
            n = 1;
        }
        return n;
    }
    
    public static final class DayChecker {
        private DayChecker() {
        }
        
        /**
         * Compares year, month and day of month of the given time and of now, both in the default
         * time zone used by Calendar.getInstance, so 23:59 and 00:01 of the next day count as
         * different days.
         */
        private final boolean isSameDayAsNow(final long targetTimeMillis) {
            final Calendar c = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(c, StringDecoder.decode(""));
            c.setTimeInMillis(targetTimeMillis);
            final int year2 = c.get(Calendar.YEAR);
            final int month2 = c.get(Calendar.MONTH);
            final int day2 = c.get(Calendar.DAY_OF_MONTH);
            c.setTimeInMillis(System.currentTimeMillis());
            return year2 == c.get(Calendar.YEAR) && month2 == c.get(Calendar.MONTH) && day2 == c.get(Calendar.DAY_OF_MONTH);
        }
    }
}
