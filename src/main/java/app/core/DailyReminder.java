/*
 * Schedules a single wake-up alarm that broadcasts to NotificationReceiver. scheduleReminder asks
 * computeNextTrigger for a time 180 minutes ahead, moved into the 10:00 to 20:00 window, then
 * builds the broadcast PendingIntent and hands both to AlarmManager.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.components.NotificationReceiver;

import java.util.Calendar;

public class DailyReminder {

    public static void scheduleReminder(Context context) {
        Calendar calendar = computeNextTrigger(10, 0, 20, 0, 180);
        AlarmManager manager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        PendingIntent intent = buildReminderIntent(context, StringDecoder.decode(""));

        if (manager != null) {
            try {
                // Uses the most precise call the running API level offers: exact and allowed while
                // idle from M, exact from KitKat, otherwise plain set, which the system may defer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
                }
            } catch (Exception e) {
                // A scheduling failure is only logged, so no alarm is set and the caller is not
                // told.
                e.printStackTrace();
            }
        }
    }

    // Trigger after the delay, kept within the daily start..end window
    private static Calendar computeNextTrigger(int startHour, int startMinute, int endHour, int endMinute, int delayMinutes) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, delayMinutes);

        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, delayMinutes);
        // Only hour and minute are overwritten, so start and end keep the seconds and milliseconds
        // of the current clock and the date of the shifted time.
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, startMinute);

        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, delayMinutes);
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, endMinute);

        // With the 180 minute delay: at 19:00 the shifted time is 22:00, past 20:00, so the result
        // is 10:00 the next day; at 06:00 it is 09:00, before start, so 10:00 that day; at 09:00
        // it is 12:00 and returned as is.
        if (now.after(end)) {
            start.add(Calendar.DAY_OF_MONTH, 1);
            return start;
        }

        if (now.before(start)) {
            return start;
        }
        return now;
    }

    private static PendingIntent buildReminderIntent(Context context, String key) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), key);
        return PendingIntent.getBroadcast(context, getRequestCode(key), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Every key maps to 8000, so with FLAG_UPDATE_CURRENT a later reminder reuses the same
     * PendingIntent and replaces its extras.
     */
    private static int getRequestCode(String key) {
        return 8000;
    }
}
