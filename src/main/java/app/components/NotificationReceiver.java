/*
 * Broadcast receiver for reminders. When the expected action arrives, it shows a notification of
 * the type given in the extra and then schedules the next reminder with DailyReminder, so the
 * reminders keep repeating. The nested ReceiverRegistry registers a ConfigUpdateReceiver at
 * runtime and later unregisters exactly the receivers it registered.
 */
package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.DailyReminder;
import app.core.NotificationHelper;
import app.core.StringDecoder;

/**
 * 提醒广播：DailyReminder 的定时提醒到点时，显示该类提醒并排下一次提醒。
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and the extra key are constants read through StringDecoder. An intent with
        // any other action is ignored and nothing is rescheduled.
        if (StringDecoder.decode("").equals(intent.getAction())) {
            String type = intent.getStringExtra(StringDecoder.decode(""));
            // The third argument is a random 0 or 1.
            NotificationHelper.showNotification(context, type, new Random().nextInt(2));
            // The next reminder is scheduled only after this one has been shown.
            DailyReminder.scheduleReminder(context);
        }
    }

    /**
     * The receivers that NotificationService keeps registered while it runs: ConfigUpdateReceiver
     * for the broadcasts that a manifest receiver doesn't get (network change, idle mode, unlock).
     */
    public static class ReceiverRegistry {
        private final Context context;
        /**
         * Holds each receiver this registry registered, so unregisterAll releases exactly those.
         */
        private final List<BroadcastReceiver> receivers = new ArrayList<>();

        public ReceiverRegistry(Context context) {
            this.context = context;
        }

        public void registerAll() {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            BroadcastReceiver receiver = new ConfigUpdateReceiver();
            // Each call registers one more receiver. Calling registerAll twice gives two
            // receivers, and both are recorded.
            context.registerReceiver(receiver, filter);
            receivers.add(receiver);
        }

        public void unregisterAll() {
            for (BroadcastReceiver receiver : receivers) {
                context.unregisterReceiver(receiver);
            }
            // Emptied so that a second unregisterAll does not unregister again, which the platform
            // would reject with an IllegalArgumentException.
            receivers.clear();
        }
    }
}
