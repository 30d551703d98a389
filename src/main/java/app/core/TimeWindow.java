/*
 * Holds a daily time window parsed from text with a start and an end, each made of hours and
 * minutes, and evaluates it against wall-clock time in the default time zone. Each timestamp
 * method shifts epoch milliseconds by the zone's raw offset to get local time, works out the hour,
 * minute or local midnight, and for the two "next" methods shifts the result back to UTC.
 * Instances are ordered by start time alone, and toString gives back the original text.
 */
package app.core;

import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class TimeWindow implements Comparable<TimeWindow> {
    /**
     * Original text, kept only so toString can return it unchanged.
     */
    private final String source;
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;

    /**
     * Parses a start and an end time, each given as hours and minutes.
     */
    public TimeWindow(String timeWindow) throws IllegalArgumentException {
        Intrinsics.checkNotNull(timeWindow, StringDecoder.decode(""));

        source = timeWindow;
        // Input must split into exactly two parts, start then end, and each part into exactly two
        // numbers.
        String[] startEnd = source.split(StringDecoder.decode(""));
        if (startEnd.length != 2) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        String[] beginTime = startEnd[0].split(StringDecoder.decode(""));
        String[] finishTime = startEnd[1].split(StringDecoder.decode(""));
        if (beginTime.length != 2 || finishTime.length != 2) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        final Integer 
                startHour1 =Integer.valueOf(beginTime[0]);
        Intrinsics.checkNotNullExpressionValue(startHour1, StringDecoder.decode(""));
        startHour = startHour1;
        final Integer 
                startMinute1 =Integer.valueOf(beginTime[1]);
        Intrinsics.checkNotNullExpressionValue(startMinute1, StringDecoder.decode(""));
        startMinute = startMinute1;
        final Integer 
                endHour1 =Integer.valueOf(finishTime[0]);
        Intrinsics.checkNotNullExpressionValue(endHour1, StringDecoder.decode(""));
        endHour = endHour1;
        final Integer 
                endMinute1 =Integer.valueOf(finishTime[1]);
        Intrinsics.checkNotNullExpressionValue(endMinute1, StringDecoder.decode(""));
        endMinute = endMinute1;
    }

    public final long nextStartMillis() {
        final long DayMillisRaw= 24L * 3600 * 1000;
        final long HourMillisRaw = 3600 * 1000;
        final long MinuteMillisRaw = 60 * 1000;

        // Treated as UTC epoch milliseconds; adding the offset gives local wall-clock
        // milliseconds.
        long nowMillisGmt = TimeSource.now();

        final TimeZone 
                tz =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz, StringDecoder.decode(""));
        nowMillisGmt += tz.getRawOffset();

        // Truncates to local midnight: with offset +2h and now 23:00 UTC, local time is 01:00 of
        // the next day, so the base is that day's 00:00 local.
        long dayMillisGmt = nowMillisGmt - (nowMillisGmt % DayMillisRaw);

        final TimeZone 
                tz1 =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz1, StringDecoder.decode(""));
        // Adds the start time and converts back to UTC; in the example above a start of 08:00
        // gives 06:00 UTC on that local day, even when that instant has already passed.
        return dayMillisGmt + (startHour * HourMillisRaw)
                + (startMinute * MinuteMillisRaw) - tz1.getRawOffset();
    }

    public final long nextEndMillis() {
        final long DayMillisRaw= 24L * 3600 * 1000;
        final long HourMillisRaw = 3600 * 1000;
        final long MinuteMillisRaw = 60 * 1000;

        long nowMillisGmt = TimeSource.now();

        final TimeZone 
                tz =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz, StringDecoder.decode(""));
        nowMillisGmt += tz.getRawOffset();

        long dayMillisGmt = nowMillisGmt - (nowMillisGmt % DayMillisRaw);

        final TimeZone 
                tz1 =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz1, StringDecoder.decode(""));
        // Same computation as nextStartMillis, using the end hour and minute.
        return dayMillisGmt + (endHour * HourMillisRaw)
                + (endMinute * MinuteMillisRaw) - tz1.getRawOffset();
    }

    public final boolean isInQuietHours(long millis) {
        final long HourMillisRaw = 3600 * 1000;
        final long MinuteMillisRaw = 60 * 1000;

        final TimeZone 
                tz =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz, StringDecoder.decode(""));
        long millisGmt = millis + tz.getRawOffset();
        // Local hour of day and minute of hour, taken from local milliseconds since the epoch.
        final long hour = (millisGmt / HourMillisRaw) % 24;
        final long minute = (millisGmt / MinuteMillisRaw) % 60;
        // For 09:15–17:45: 09:10 fails every clause, 09:20 matches the start-hour clause, 12:00
        // the middle clause, 17:44 the end-hour clause, and 17:45 fails because the end minute is
        // exclusive.
        return (hour > startHour && hour < endHour)
                || (hour == startHour && minute >= startMinute)
                || (hour == endHour && minute < endMinute);
    }

    public final boolean isBeforeEnd(long millis) {
        final long HourMillisRaw = 3600 * 1000;
        final long MinuteMillisRaw = 60 * 1000;

        final TimeZone 
                tz =TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(tz, StringDecoder.decode(""));
        long millisGmt = millis + tz.getRawOffset();
        final long hour = (millisGmt / HourMillisRaw) % 24;
        final long minute = (millisGmt / MinuteMillisRaw) % 60;
        // True when local time of day is earlier than the end: for an end of 17:45, 17:44 is true
        // and 17:45 or 18:00 is false.
        return hour < endHour || (hour == endHour && minute < endMinute);
    }

    public int compareMinutes(TimeWindow other) {
        Intrinsics.checkNotNull(other, StringDecoder.decode(""));
        // Difference in minutes of day between start times; 08:30 against 07:00 gives 510 - 420 =
        // 90.
        return (startHour * 60 + startMinute) - (other.startHour * 60 + other.startMinute);
    }

    @Override
    public int compareTo(TimeWindow other) {
        // End times are ignored, so two windows with the same start compare as equal.
        return compareMinutes(other);
    }

    @Override
    public String toString() {
        return source;
    }
}
