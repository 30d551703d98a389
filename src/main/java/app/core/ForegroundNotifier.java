/*
 * Builds a minimum-priority notification on the app's notification channel, using the app icon,
 * and uses it to put the given service in the foreground under one fixed id.
 */
package app.core;

import android.app.Notification;
import android.app.Service;
import android.support.v4.app.NotificationCompat;

/**
 * Keeps a service in the foreground (Android 8 and later) with a quiet notification on the push
 * notification channel.
 */
public final class ForegroundNotifier {
    private static final int NOTIFICATION_ID = 0x7075;

    private ForegroundNotifier() {
    }

    public static void createChannel(Service service) {
        NotificationChannelHelper.INSTANCE.createChannel();
    }

    public static void startForegroundIfNeeded(Service service) {
        Notification notification = new NotificationCompat.Builder(service, NotificationChannelHelper.INSTANCE.getChannelId())
                .setSmallIcon(service.getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
        try {
            // A RuntimeException from startForeground is caught and reported with the service's
            // class name instead of crashing the service.
            service.startForeground(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            EventDispatcher2.notifyError(service.getClass().getSimpleName(), e.toString());
        }
    }
}
