/*
 * Sets and cancels AlarmManager alarms off the caller's thread. Each public method packs its
 * arguments into a new AsyncTask that runs on the SDK executor. The task unpacks the arguments by
 * position, gets the system service through the shared application context and makes the call.
 * Nothing is returned to the caller. If the context or the service is missing, the call does
 * nothing, and a failure inside AlarmManager is only printed.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public class AsyncAlarmScheduler {
    public void setAlarm(long triggerAtMillis, PendingIntent pendingIntent) {
        // The arguments travel as untyped varargs: index 0 is the trigger time, boxed to a Long,
        // and index 1 is the PendingIntent. SetAlarmTask reads them back in that order.
        new SetAlarmTask().executeOnExecutor(
                (Executor) AdSdkUtils.INSTANCE.getExecutor(),
                triggerAtMillis, pendingIntent
        );
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        new CancelAlarmTask().executeOnExecutor(
                (Executor) AdSdkUtils.INSTANCE.getExecutor(),
                pendingIntent
        );
    }

    final class SetAlarmTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            Intrinsics.checkNotNull(params, StringDecoder.decode(""));

            // A null slot throws TypeCastException instead of being skipped. The value must be a
            // boxed Long, because any other type fails the cast below.
            final Object 
                    triggerAtMillis1 =params[0];
            if (triggerAtMillis1 == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            final long triggerAtMillis = (long)(Long)triggerAtMillis1;
            final Object 
                    pendingIntent1 =params[1];
            if (pendingIntent1 == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            final PendingIntent pendingIntent = (PendingIntent)pendingIntent1;
            Context context = AppState.appContext;
            // A null AppState.appContext leaves alarmManager null, so the task ends without
            // setting anything.
            AlarmManager alarmManager = (AlarmManager)
                    (context != null ? context
                            .getSystemService(StringDecoder.decode("")) : null);
            if (alarmManager != null) {
                try {
                    // Type 0 is AlarmManager.RTC_WAKEUP, so triggerAtMillis is in wall-clock
                    // milliseconds and the alarm wakes the device.
                    alarmManager.set(0, triggerAtMillis, pendingIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            return null;
        }
    }

    final class CancelAlarmTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            Intrinsics.checkNotNull(params, StringDecoder.decode(""));

            final Object 
                    pendingIntent1 =params[0];
            if (pendingIntent1 == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            final PendingIntent pendingIntent = (PendingIntent)pendingIntent1;
            Context context = AppState.appContext;
            AlarmManager alarmManager = (AlarmManager)
                    (context != null ? context
                            .getSystemService(StringDecoder.decode("")) : null);
            if (alarmManager != null) {
                try {
                    // Cancelling only matches an alarm set with an equal PendingIntent, so the
                    // caller must pass one built the same way as the one given to setAlarm.
                    alarmManager.cancel(pendingIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            return null;
        }
    }
}
