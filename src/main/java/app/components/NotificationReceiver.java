package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
        if (StringDecoder.decode("").equals(intent.getAction())) {
            String type = intent.getStringExtra(StringDecoder.decode(""));
            NotificationHelper.showNotification(context, type, new Random().nextInt(2));
            DailyReminder.scheduleReminder(context);
        }
    }
}
