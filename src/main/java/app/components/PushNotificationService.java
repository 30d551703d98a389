/*
 * Runs a sticky Android service that exposes the PushManager singleton to bound clients through a
 * PushProxy binder. onCreate attaches the application context and initializes the manager before
 * any client can bind, then sets up ServiceHelper and, on Android O and later, a notification
 * channel and foreground state. Each binder method forwards to PushManager.getInstance(); show
 * first reports its event id to EventDispatcher2.
 */
package app.components;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.fenreto.opa.response.PushEvent;

import app.core.EventDispatcher2;
import app.core.ForegroundNotifier;
import app.core.NativeClient;
import app.core.PushEventCallback;
import app.core.PushManager;
import app.core.PushProxy;
import app.core.ServiceHelper;

import java.util.List;

public class PushNotificationService extends Service {

    /**
     * Calls from other processes arrive on binder threads, not the main thread, so the PushManager
     * methods reached from here can run off the main thread.
     */
    private final PushProxy.Stub binder = new PushProxy.Stub() {
        @Override
        public void start() throws RemoteException {
            PushManager.getInstance().start(PushNotificationService.this.getApplicationContext());
        }

        @Override
        public void stop() throws RemoteException {
            PushManager.getInstance().stop();
        }

        @Override
        public void refresh() throws RemoteException {
            PushManager.getInstance().refresh();
        }

        @Override
        public List<PushEvent> getEvents() throws RemoteException {
            return PushManager.getInstance().getEvents();
        }

        @Override
        public void sendEvent(NativeClient nativeClient) throws RemoteException {
            PushManager.getInstance().sendEvent(nativeClient);
        }

        @Override
        public void show(String eventId, String payload, PushEventCallback pushEventCallback) throws RemoteException {
            // Uses the service TAG and prefixes the id, so an event id of 42 gives the message
            // "show: 42".
            EventDispatcher2.notifyEventEnd(PushNotificationService.TAG, "show: " + eventId);
            PushManager.getInstance().show(eventId, payload, pushEventCallback);
        }

        @Override
        public void cancel(String eventId) throws RemoteException {
            PushManager.getInstance().cancel(eventId);
        }

        @Override
        public void hide(String eventId) throws RemoteException {
            PushManager.getInstance().hide(eventId);
        }

        @Override
        public void schedule(String eventId) throws RemoteException {
            PushManager.getInstance().schedule(eventId);
        }

        @Override
        public void dismiss(String eventId) throws RemoteException {
            PushManager.getInstance().dismiss(eventId);
        }

        @Override
        public void register(String eventId, String user) throws RemoteException {
            PushManager.getInstance().register(eventId, user);
        }

        @Override
        public void restart() throws RemoteException {
            // restart and refresh both end in the same PushManager.refresh() call.
            PushManager.getInstance().refresh();
        }

        @Override
        public void reset() throws RemoteException {

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; a restarted
        // service may then get a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Attaching first gives the manager a context before initialize runs; start passes the
        // application context again on each call.
        PushManager.getInstance().attach(getApplicationContext());
        PushManager.getInstance().initialize();
        ServiceHelper.initService(this, TAG);
        // Foreground setup runs only from API 26, where a notification channel must exist before
        // its notification can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundNotifier.createChannel(this);
            ForegroundNotifier.startForegroundIfNeeded(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    private static final String TAG = "cgeijgdafh";
}
