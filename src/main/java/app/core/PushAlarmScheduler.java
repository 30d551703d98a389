/*
 * Schedules work for ABTestService in two ways: a repeating alarm that fires a service
 * PendingIntent, and a one-off enqueue through JobScheduler2. Both build an explicit intent for
 * ABTestService, restricted to the app's own package. Failures are logged and not rethrown, so a
 * caller gets no signal that scheduling failed.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.components.ABTestService;

public class PushAlarmScheduler {
    private static final String TAG = StringDecoder.decode("");

    public static void scheduleAlarm(Context ctx) {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(StringDecoder.decode(""));
        // If the alarm service cannot be obtained, nothing is scheduled and the method returns
        // after a warning.
        if (alarmMgr == null) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        Intent intent = new Intent(ctx, ABTestService.class);
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(ctx.getPackageName());

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call, so
        // calling this again replaces the earlier repeating alarm rather than adding a second one.
        PendingIntent pending = PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // Alarm type 1 in the call below is AlarmManager.RTC, a wall-clock trigger that does
            // not wake the device. The offsets work out to 900000 ms for the first run and 3600000
            // ms for the interval.
            PushLog.info(TAG, StringDecoder.decode(""));
            // first run after 15 minutes, then hourly
            alarmMgr.setRepeating(1, System.currentTimeMillis() + 15 * 60 * 1000, 60 * 60 * 1000, pending);
        } catch (SecurityException e) {
            PushLog.logException(e);
        } catch (NoSuchMethodError e) {
            PushLog.error(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            PushLog.error(TAG, e.getMessage());
        } catch (Exception e) {
            PushLog.error(TAG, e.getMessage());
        }
    }

    /**
     * Hands an intent for ABTestService to JobScheduler2 for a single run. Only
     * IllegalStateException and SecurityException are caught, so any other exception reaches the
     * caller.
     */
    static void enqueueService(Context ctxt) {
        Intent intent = new Intent(ctxt, ABTestService.class);
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(ctxt.getPackageName());

        try {
            JobScheduler2.Companion.getInstance().schedule(ctxt, ABTestService.class, intent);
        } catch (IllegalStateException e) {
            PushLog.logException(e);
        } catch (SecurityException e) {
            PushLog.logException(e);
        }
    }
}
