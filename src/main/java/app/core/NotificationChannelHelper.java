/*
 * Keeps one notification channel, whose id and name sit in static fields, available on Android O
 * and later and hands its id to callers. Each getChannelId call first runs createChannel, so the
 * channel is checked or recreated before the id is returned. The check reuses an existing channel
 * only when its name matches and it has no description. Otherwise the channel is created again
 * with default importance. Below Android O no channel work is done and the id is returned as is.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelHelper {

    private static String channelId;
    private static String channelName;
    public static final NotificationChannelHelper INSTANCE;

    static {
        channelId = StringDecoder.decode("");
        channelName = StringDecoder.decode("");
        INSTANCE = new NotificationChannelHelper();
        channelId = StringDecoder.decode("");
        channelName = StringDecoder.decode("");
    }

    private NotificationChannelHelper() {
        super();
    }

    /**
     * 获取消息渠道
     */
    public final String getChannelId() {
        // Running the check on every call means a channel that was deleted, or never made, exists
        // again before the id is used in a notification.
        createChannel();
        return channelId;
    }

    /**
     * 创建消息渠道
     */
    public final void createChannel() {
        // Notification channels exist only from API 26, so older devices skip straight to
        // returning the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The context comes from AppHolder.services rather than a parameter, so that holder
            // must be set up before the first call.
            NotificationManager manager = (NotificationManager) AppHolder.services.getContext().getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
                // 已有同名且无描述的渠道时不再重新创建
                if (notificationChannel != null
                        && Intrinsics.areEqual(channelName, notificationChannel.getName().toString())
                        && notificationChannel.getDescription() == null) {
                    return;
                }
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel whose
                // id already exists updates its name but keeps the importance the user set.
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, 3));
            }
        }
    }
}
