/*
 * Builds and posts the app's notifications: reminders chosen by a type string, an ongoing progress
 * notification, and a plain titled notification. For a reminder, showNotification checks a
 * per-type preference and builds tap and dismiss PendingIntents and a custom layout. It then
 * ensures the channel exists on Android O and later, posts under a type-specific id, and logs an
 * analytics event with the type and whether notifications are enabled. The type-to-number helpers
 * are parallel if-chains that fall back to their first branch's value. cancelNotification relies
 * on notificationId to remove the same notification that showNotification posted.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.components.NotificationReceiver;
import app.components.SplashActivity;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import workout.fit.health.abs.fat.muscle.R;

public class NotificationHelper {

    private static final String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Channel for the type-based reminders; the progress notification uses its own channel.
     */
    private static final String channelId = StringDecoder.decode("");
    private static final String channelName = StringDecoder.decode("");

    private static final String progressChannelId = StringDecoder.decode("");
    private static final String progressChannelName = StringDecoder.decode("");

    public static void showNotification(Context context, String type, int messageIndex) {
        DebugLog.logInfo(TAG, StringDecoder.decode("") + type);

        // Muted or unrecognised types return before anything is built or posted, so no analytics
        // event is sent for them either.
        if (isMuted(type)) {
            return;
        }

        // getSystemService may return null, so every use of the manager below is guarded.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(""));

        PendingIntent contentIntent = buildActivityIntent(context, type);
        PendingIntent deleteIntent = buildReceiverIntent(context, type);

        RemoteViews remoteViews = buildRemoteViews(context, type, messageIndex);

        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so doing it on every call is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(createChannel(context));
            }
        }

        // Below O, the channel id is ignored and PRIORITY_HIGH takes effect. From O onward, the
        // channel's importance decides instead. The delete intent reaches NotificationReceiver
        // when the user dismisses the notification.
        Notification notification = new NotificationCompat.Builder(context.getApplicationContext(), channelId)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.lc)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setLights(-1, 200, 200)
                .build();

        // The id depends only on the type, so posting the same type again replaces the earlier
        // notification.
        int id = notificationId(type);
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }

        // The enabled state is reported even when the manager was null and nothing was posted.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        String key = StringDecoder.decode("");
        String value = StringDecoder.decode(enabled ? "" : "");

        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), type);
        params.put(key, value);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    /**
     * Uses the same type-to-id mapping as showNotification, so it removes only that type's
     * notification. Unknown types map to the first id.
     */
    public static void cancelNotification(Context context, String type) {
        DebugLog.logInfo(TAG, StringDecoder.decode("") + type);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        if (notificationManager != null) {
            notificationManager.cancel(notificationId(type));
        }
    }

    // Unknown types are always treated as muted
    private static boolean isMuted(String type) {
        // Each known type reads its own preference flag, which is true when the notification is
        // allowed and defaults to true when never stored. The result is inverted before it is
        // returned.
        boolean agreed = true;
        if (StringDecoder.decode("").equals(type)) {
            agreed = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        } else if (StringDecoder.decode("").equals(type)) {
            agreed = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        } else if (StringDecoder.decode("").equals(type)) {
            agreed = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);
        } else {
            return true;
        }
        return !agreed;
    }

    /**
     * Tap target: starts SplashActivity in a fresh task with a fixed extra, plus the type when it
     * is non-empty.
     */
    private static PendingIntent buildActivityIntent(Context context, String type) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(StringDecoder.decode(""), type);
        }
        // PendingIntents that differ only in extras count as the same, so with FLAG_UPDATE_CURRENT
        // a shared request code would let one type overwrite another's extras. Giving each type
        // its own code keeps them apart.
        int requestCode = activityRequestCode(type);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Activity intents use 1000, 1002 and 1004, while receiverRequestCode uses the odd codes
     * between them, so each type's tap and dismiss codes never coincide.
     */
    private static int activityRequestCode(String type) {
        if (StringDecoder.decode("").equals(type)) {
            return 1000;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1002;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1004;
        }
        return 1000;
    }

    /**
     * Dismiss target: a broadcast to NotificationReceiver with a fixed action, plus the type when
     * it is non-empty.
     */
    private static PendingIntent buildReceiverIntent(Context context, String type) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(StringDecoder.decode(""), type);
        }
        int requestCode = receiverRequestCode(type);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static int receiverRequestCode(String type) {
        if (StringDecoder.decode("").equals(type)) {
            return 1001;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1003;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1005;
        }
        return 1001;
    }

    /**
     * Picks a layout for each type. Only the third branch sets text: variant 0 selects one pair of
     * strings and any other value selects the other pair.
     */
    private static RemoteViews buildRemoteViews(Context context, String type, int variant) {
        RemoteViews views;
        new Random();
        if (StringDecoder.decode("").equals(type)) {
            views = new RemoteViews(context.getPackageName(), R.layout.dw);
        } else if (StringDecoder.decode("").equals(type)) {
            views = new RemoteViews(context.getPackageName(), R.layout.e0);
        } else if (StringDecoder.decode("").equals(type)) {
            views = new RemoteViews(context.getPackageName(), R.layout.eb);
            if (variant == 0) {
                views.setTextViewText(R.id.o4, context.getString(R.string.kn));
                views.setTextViewText(R.id.o3, context.getString(R.string.kl));
            } else {
                views.setTextViewText(R.id.o4, context.getString(R.string.km));
                views.setTextViewText(R.id.o3, context.getString(R.string.kk));
            }
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.dw);
        }
        return views;
    }

    /**
     * Importance 3 is IMPORTANCE_DEFAULT, which makes sound but does not peek on screen. Vibration
     * is turned off for this channel.
     */
    @TargetApi(26)
    public static NotificationChannel createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, 3);
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.a8));
        channel.enableVibration(false);
        channel.setShowBadge(true);
        return channel;
    }

    /**
     * Fixed ids 1086 to 1088; the progress notification uses 1089, so a reminder never replaces
     * it.
     */
    private static int notificationId(String type) {
        if (StringDecoder.decode("").equals(type)) {
            return 1086;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1087;
        } else if (StringDecoder.decode("").equals(type)) {
            return 1088;
        }
        return 1086;
    }

    /**
     * Posts or updates the ongoing progress notification under fixed id 1089, unless a preference
     * flag (default true) is off. Afterwards it reports whether notifications are enabled.
     */
    public static void showProgressNotification(Context context, int steps, int totalSteps,
                                                int calories, String exerciseTitle) {
        DebugLog.logInfo(TAG, StringDecoder.decode(""));
        if (!Prefs.getInstance().getBoolean(StringDecoder.decode(""), true)) {
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(createProgressChannel(context));
            }
        }

        Notification notification = buildProgressNotification(context, steps, totalSteps, calories, exerciseTitle);
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        if (notificationManager != null) {
            // The id is the same on every call, so repeated calls update one notification in
            // place, and setOnlyAlertOnce keeps those updates silent.
            notificationManager.notify(1089, notification);
        }
        reportNotificationState(context);
    }

    /**
     * Self-contained: it creates the progress channel itself, so the returned notification has a
     * channel even if showProgressNotification was never called.
     */
    public static Notification buildProgressNotification(
            Context context, int steps, int totalSteps, int calories, String exerciseTitle) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(""));

        // Request codes 1006, 1007 and 1011 keep the plain tap, pause and resume intents apart.
        // Those intents differ only in extras and would otherwise collapse into one PendingIntent.
        PendingIntent contentIntent = buildActivityIntentWithExtra(context, null, 1006);
        PendingIntent pauseIntent = buildActivityIntentWithExtra(context, StringDecoder.decode(""), 1007);
        PendingIntent resumeIntent = buildActivityIntentWithExtra(context, StringDecoder.decode(""), 1011);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.dz);
        remoteViews.setOnClickPendingIntent(R.id.ea, pauseIntent);
        remoteViews.setOnClickPendingIntent(R.id.ef, resumeIntent);
        // totalSteps is the bar's maximum and calories its current value, so a maximum of 5000
        // with 1200 shows the bar 24% full.
        remoteViews.setProgressBar(R.id.iq, totalSteps, calories, false);
        // Uses the default locale's grouping, so 12345 becomes 12,345 in an English locale.
        remoteViews.setTextViewText(R.id.op, NumberFormat.getInstance().format(calories));
        remoteViews.setTextViewText(R.id.o5, exerciseTitle);
        remoteViews.setTextViewText(R.id.ms, String.valueOf(steps));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(createProgressChannel(context));
            }
        }

        Notification notification = new NotificationCompat.Builder(context.getApplicationContext(), progressChannelId)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.lc)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
        // Assigning flags replaces every flag the builder set, auto-cancel included, leaving only
        // ongoing and no-clear.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Sends one analytics event whose only parameter is a fixed value chosen by whether the app's
     * notifications are currently enabled.
     */
    public static void reportNotificationState(Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        String key = StringDecoder.decode("");
        String value = StringDecoder.decode(enabled ? "" : "");
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    @TargetApi(26)
    private static NotificationChannel createProgressChannel(Context context) {
        // Importance 2 is IMPORTANCE_LOW, so the notification is shown without sound; vibration is
        // enabled on this channel.
        NotificationChannel channel = new NotificationChannel(progressChannelId, progressChannelName, 2);
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.a8));
        channel.enableVibration(true);
        channel.setShowBadge(true);
        return channel;
    }

    /**
     * Same as buildActivityIntent, except the caller picks the request code. A null or empty type
     * leaves out the type extra.
     */
    private static PendingIntent buildActivityIntentWithExtra(Context context, String type, int requestCode) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(StringDecoder.decode(""), type);
        }
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Looks up a channel by a fixed id and, if it is missing, creates it with default importance,
     * no lights or vibration, and private lockscreen visibility. A failed lookup is swallowed and
     * treated as a missing channel.
     */
    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            String channel_id = StringDecoder.decode("");
            NotificationChannel notificationChannel = null;
            try {
                notificationChannel = notificationManager.getNotificationChannel(channel_id);
            } catch (Throwable ignored) {
            }
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return notificationManager;
    }

    /**
     * Plain notification with a title, text and large icon. getNotificationManager ensures its
     * channel after the notification is built and before it is posted. Any error is swallowed, so
     * callers never see an exception.
     */
    public static void show(final Context context, final Bitmap largeIcon, final String title, final String text, final PendingIntent pendingIntent, final int notificationId) {
        final String channel_id = StringDecoder.decode("");
        try {
            Notification notification = new NotificationCompat.Builder(context, channel_id)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .build();
            NotificationManager notificationManager = getNotificationManager(context);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }
        } catch (Throwable ignored) {
        }
    }
}
