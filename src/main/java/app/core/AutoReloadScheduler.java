/*
 * Both maps are keyed by slot id and shared by every caller through the single Provider instance.
 * policies holds each slot's latest TimeWindows. reloads counts the reloads started since that
 * policy was first set or refreshed, and this count picks the next delay and enforces the limit. A
 * slot has at most one pending alarm, because its PendingIntent is identified by the slot id.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the slots' automatic (AT) reloads by their TimeWindows policy: retryAlarm reloads the slot
 * now (only its networks that take part in reloads) and sets ConfigReceiver's start alarm for the
 * next one; the receiver's cancel and schedule actions move that alarm by the given delay.
 */
public final class AutoReloadScheduler {
    public static final Provider provider = new Provider();

    private final ConcurrentHashMap<Integer, TimeWindows> policies = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Integer> reloads = new ConcurrentHashMap<>();

    private AutoReloadScheduler() {
    }

    public final void updatePolicy(Context context, int id, TimeWindows policy, boolean refreshed) {
        // put returns the old policy, so the counter resets only for a new slot or a refreshed
        // policy. A plain update keeps counting: with 2 reloads done, the count stays 2 and
        // getDelay(2) sets the alarm.
        TimeWindows previous = policies.put(id, policy);
        if (previous == null || refreshed) {
            reloads.put(id, 0);
        }
        if (policy.isEnabled()) {
            setAlarm(context, id, policy.getDelay(count(id)));
        } else {
            cancelAlarm(context, id);
        }
    }

    public final void retryAlarm(Context context, int id) {
        TimeWindows policy = policies.get(id);
        if (policy == null || !policy.isEnabled()) {
            return;
        }
        int done = count(id);
        // A limit of 0 or less means no cap. With limit 3 and 3 reloads done, the alarm is
        // cancelled and no new one is set until updatePolicy is called again.
        if (policy.getLimit() > 0 && done >= policy.getLimit()) {
            cancelAlarm(context, id);
            return;
        }
        AdSlotLoader slot = AppState.Companion.getInstance().findAd(id);
        // The count rises only when a reload actually starts. With no slot or no connection, the
        // retry uses the same delay index again.
        if (slot != null && AdSdkUtils.isConnected(context)) {
            RequestTask request = new RequestTask(id);
            request.setState(AdFormat.AT);
            request.setEnabled(true);
            slot.setListener(context, request);
            reloads.put(id, done + 1);
        }
        setAlarm(context, id, policy.getDelay(count(id)));
    }

    public final void extendAlarm(Context context, int id, long delay) {
        cancelAlarm(context, id);
        // A delay of 0 or less only cancels, which leaves the slot without an alarm.
        if (delay > 0) {
            setAlarm(context, id, delay);
        }
    }

    public final void adjustAlarm(Context context, int id, long delay) {
        // A negative delay is clamped to 0, so the alarm fires at once. AlarmManager.set with an
        // equal PendingIntent replaces the slot's pending alarm.
        setAlarm(context, id, Math.max(delay, 0L));
    }

    private int count(int id) {
        Integer done = reloads.get(id);
        return done != null ? done : 0;
    }

    private PendingIntent startIntent(Context context, int id) {
        Intent intent = new Intent(context, ConfigReceiver.class);
        intent.setAction(ConfigReceiver.ACTION_START);
        intent.putExtra(ConfigReceiver.EXTRA_ID, id);
        // The slot id is the request code, so each slot gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes its extras. cancelAlarm depends on rebuilding this same
        // intent.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setAlarm(Context context, int id, long delay) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            try {
                // RTC counts wall-clock time and does not wake a sleeping device, so the alarm
                // fires at the first wake-up after its target time.
                manager.set(AlarmManager.RTC, TimeSource.now() + delay, startIntent(context, id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelAlarm(Context context, int id) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(startIntent(context, id));
        }
    }

    public static final class Provider {
        private final AutoReloadScheduler instance = new AutoReloadScheduler();

        private Provider() {
        }

        public final AutoReloadScheduler getInstance() {
            return instance;
        }
    }
}
