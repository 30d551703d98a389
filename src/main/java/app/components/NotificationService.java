/*
 * Runs notification work inside an unbound started service. The static start helpers build an
 * intent whose integer extra selects an action, and onStartCommand dispatches on that code: 1
 * fetches config, 2 syncs items with a message, and 3 handles a push with a title and message.
 * Each action uses a new NotificationServiceActions instance. A receiver registry is registered in
 * onCreate and unregistered in onDestroy, so its receivers stay active only while the service
 * exists.
 */
package app.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.core.StringDecoder;
import app.core.NotificationServiceActions;

public class NotificationService extends Service {

    private void showNotification() {
        NotificationServiceActions notification = new NotificationServiceActions(this);
        notification.fetchConfig();
    }

    public static void start(Context context) {
        // Any Throwable from starting the service is swallowed, so a caller gets no signal if the
        // start fails.
        try {
            Intent intent = new Intent(context, NotificationService.class);
            intent.putExtra(StringDecoder.decode(""), 1);
            context.startService(intent);
        } catch (Throwable throwable) {
            // failures to start the service are ignored
        }
    }

    private void showMessage(String message) {
        NotificationServiceActions notification = new NotificationServiceActions(this);
        notification.syncItems(message);
    }

    public static void startWithMessage(Context context, String message) {
        try {
            Intent intent = new Intent(context, NotificationService.class);
            // Code 2 makes onStartCommand pass the message extra to showMessage.
            intent.putExtra(StringDecoder.decode(""), 2);
            intent.putExtra(StringDecoder.decode(""), message);
            context.startService(intent);
        } catch (Throwable throwable) {
            // failures to start the service are ignored
        }
    }

    private void showMessageWithTitle(String title, String message) {
        NotificationServiceActions notification = new NotificationServiceActions(this);
        notification.handlePush(title, message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through startService.
        return null;
    }

    private NotificationReceiver.ReceiverRegistry worker;

    @Override
    public void onCreate() {
        super.onCreate();
        // The null check keeps receivers from being registered twice on this instance.
        if (worker == null) {
            worker = new NotificationReceiver.ReceiverRegistry(this);
            worker.registerAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (worker != null) {
            worker.unregisterAll();
            worker = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all actions. An intent without the code extra reads -1 and falls to
        // the default case.
        if (intent != null) {
            switch (intent.getIntExtra(StringDecoder.decode(""), -1)) {
                case 1:
                    showNotification();
                    break;
                case 2:
                    showMessage(intent.getStringExtra(StringDecoder.decode("")));
                    break;
                case 3:
                    String action = intent.getStringExtra(StringDecoder.decode(""));
                    String data = intent.getStringExtra(StringDecoder.decode(""));
                    showMessageWithTitle(action, data);
                    break;
                default:
                    break;
            }
        }
        // The platform default decides the restart behaviour; the action above has already run by
        // then.
        return super.onStartCommand(intent, flags, startId);
    }
}
