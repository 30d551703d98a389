package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.components.SplashActivity;

/**
 * The work of app.components.NotificationService: brings the push SDK's config up to date (as
 * ConfigUpdateReceiver does) and shows a message, with or without a title, as a notification
 * (NotificationHelper.show) that opens the splash.
 */
public class NotificationServiceActions {
    private final Context context;

    public NotificationServiceActions(Context context) {
        this.context = context;
    }

    public void fetchConfig() {
        ConfigManager.getInstance().update(context);
        ConfigManager.getInstance().sync();
    }

    public void syncItems(String message) {
        handlePush(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), message);
    }

    public void handlePush(String title, String message) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = (title + message).hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.show(context, null, title, message, pendingIntent, id);
    }
}
