/*
 * Provides static date helpers built on Calendar in the default time zone. They compare two
 * instants by calendar day, count the days from an instant to today, split seconds into minutes
 * and seconds, test a time-of-day window, and format today or an offset day with one shared
 * pattern. Each call builds its own Calendar, so calls share no mutable state.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间与日期工具类
 * 所有方法均为 public static，支持：
 *  - 判断是否同一天
 *  - 计算给定时间距今天的天数
 *  - 格式化分秒
 *  - 时分范围判断
 *  - 获取小时
 *  - 获取当前/偏移若干天后的日期字符串
 */
public class TimeUtil {

    /** 统一的日期格式化器 */
    private static final SimpleDateFormat format =
            new SimpleDateFormat(StringDecoder.decode(""));

    /**
     * 判断两个时间戳是否为同一天（年月日完全一致）
     */
    public static boolean isSameDay(long timeA, long timeB) {
        Calendar calA = Calendar.getInstance();
        calA.setTimeInMillis(timeA);

        Calendar calB = Calendar.getInstance();
        calB.setTimeInMillis(timeB);

        // Only year, month and day are compared, so 23:59 and 00:01 of the next day are different
        // days.
        return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR)
                && calA.get(Calendar.MONTH) == calB.get(Calendar.MONTH)
                && calA.get(Calendar.DAY_OF_MONTH) == calB.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 计算给定时间戳距离“今天”的天数（只考虑年/月/日差异，忽略时分秒）
     * 算法：逐年累加天数 + 同一年内相差的天数
     */
    public static long daysBetween(long millis) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(millis);

        Calendar to = Calendar.getInstance();

        // 若不在同一年，逐年累加中间年份的天数
        int startDay = from.get(Calendar.DAY_OF_YEAR);
        int endDay   = to.get(Calendar.DAY_OF_YEAR);
        int startYear = from.get(Calendar.YEAR);
        int endYear   = to.get(Calendar.YEAR);

        // Adds 365 or 366 for each whole year from startYear up to endYear, then the day-of-year
        // difference; day 360 of a 365-day year to day 5 of the next gives 365 + 5 − 360 = 10.
        if (startYear != endYear) {
            int days = 0;
            for (int y = startYear; y < endYear; y++) {
                days += (y % 4 == 0 && y % 100 != 0) || (y % 400 == 0) ? 366 : 365;
            }
            // 加上年内天数差
            return days + (endDay - startDay);
        }
        // 同年直接返回天数差
        return endDay - startDay;
    }

    /**
     * 将秒数格式化为分、秒字符串
     */
    public static String formatMinutesSeconds(int seconds) {
        // Whole hours are discarded, so 3725 seconds gives 2 minutes and 5 seconds.
        int minutes       = (seconds % 3600) / 60;   // 取剩余分钟
        int remainingSecs = seconds % 60;            // 取剩余秒
        return String.format(Locale.US, StringDecoder.decode(""), minutes, remainingSecs);
    }

    /**
     * 判断 millis 是否在给定小时/分钟区间内（例如 09:30-18:00）
     */
    public static boolean isWithinTimeRange(long millis,
                                            int startHour, int startMinute,
                                            int endHour,   int endMinute) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);

        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE,      startMinute);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE,      endMinute);

        // The bounds carry today's date and the current seconds, and both are exclusive, so a
        // window such as 22:00 to 06:00 never matches because its end precedes its start.
        return target.after(start) && target.before(end);
    }

    /**
     * 获取指定时间戳的小时（24h 制）
     */
    public static int getHourOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当天的日期字符串（年、月、日）
     */
    public static String getTodayDate() {
        Calendar cal = Calendar.getInstance(); // 默认当前时间
        int year  = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1; // Calendar.MONTH 从 0 开始
        int day   = cal.get(Calendar.DAY_OF_MONTH);
        return String.format(Locale.US, StringDecoder.decode(""), year, month, day);
    }

    /**
     * 获取 N 天后的日期字符串
     * @param daysToAdd 要加的天数，例如 1 表示明天，-1 表示昨天
     */
    public static String getDateAfterDays(int daysToAdd) {
        Calendar cal = Calendar.getInstance();
        // add rolls over month and year ends, so −1 on the first of a month gives the last day of
        // the previous month.
        cal.add(Calendar.DAY_OF_YEAR, daysToAdd); // 天数偏移

        int year  = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day   = cal.get(Calendar.DAY_OF_MONTH);

        return String.format(Locale.US, StringDecoder.decode(""), year, month, day);
    }

}
