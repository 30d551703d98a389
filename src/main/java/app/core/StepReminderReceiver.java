/*
 * Shows one of two reminder notifications when a specific broadcast arrives. register attaches a
 * fresh receiver for that action, onReceive filters it, and checkReminder chooses a morning or an
 * evening notification. The choice rests on the current time and the last reminder time kept in
 * Prefs. Storing the current time after each notification keeps the same window from firing again.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 步数统计提醒
 */
public class StepReminderReceiver extends BroadcastReceiver {

    private static final String TAG = "";

    /**
     * Each call registers a new instance; a failure to register is printed and swallowed, so
     * callers get no error.
     */
    public static void register(Context context) {
        StepReminderReceiver self = new StepReminderReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        try {
            context.registerReceiver(self, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The hash comparison runs first; the reminder path runs only when the full action string
        // also matches.
        if (action.hashCode() == 823795052 && action.equals(StringDecoder.decode(""))) {
            onTriggered(context);
        }
    }

    private void onTriggered(Context context) {
        DebugLog.logInfo(TAG, StringDecoder.decode(""));
        checkReminder(context);
    }

    private void checkReminder(Context context) {
        long currentTime = System.currentTimeMillis();
        long lastTime = Prefs.getInstance().getLong(StringDecoder.decode(""), 0L);
        // 今天早上07:00-08:59没提示过，提示早上的
        if (isDueInWindow(currentTime, lastTime, 7, 0, 9, 0)) {
            NotificationHelper.showNotification(context, StringDecoder.decode(""), 0);
            // Storing the current time marks this window as handled: a later broadcast in the same
            // window finds the last time inside it and shows nothing.
            Prefs.getInstance().putLong(StringDecoder.decode(""), currentTime);
        }
        // 今天晚上18:00-19:59没提示过，提示晚上的
        else if (isDueInWindow(currentTime, lastTime, 18, 0, 20, 0)) {
            NotificationHelper.showNotification(context, StringDecoder.decode(""), 1);
            Prefs.getInstance().putLong(StringDecoder.decode(""), currentTime);
        }
        // 不符合条件什么都不做
        else {
            DebugLog.logInfo(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 判断当前是否在指定时间内，并且该时辰没提示过
     *
     * @param current     当前时间戳
     * @param last        指定变量保持的时间戳
     * @param hourFrom    时辰
     * @param minuteFrom  起始分钟，从0开始计
     * @param hourEnd     下个时辰
     * @param minuteEnd   结束分钟，从0开始计
     * @return 是否应该提示
     */
    private boolean isDueInWindow(long current, long last, int hourFrom, int minuteFrom, int hourEnd, int minuteEnd) {
        // Both timestamps are tested against the same bounds, so the result is true only when the
        // current time falls in the range and the last reminder does not.
        return TimeUtil.isWithinTimeRange(current, hourFrom, minuteFrom, hourEnd, minuteEnd) &&
                !TimeUtil.isWithinTimeRange(last, hourFrom, minuteFrom, hourEnd, minuteEnd);
    }

}
