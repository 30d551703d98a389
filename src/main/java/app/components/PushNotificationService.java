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
        public void show(String str, String str2, PushEventCallback pushEventCallback) throws RemoteException {
            EventDispatcher2.notifyEventEnd(PushNotificationService.TAG, "show: " + str);
            PushManager.getInstance().show(str, str2, pushEventCallback);
        }

        @Override
        public void cancel(String str) throws RemoteException {
            PushManager.getInstance().cancel(str);
        }

        @Override
        public void hide(String str) throws RemoteException {
            PushManager.getInstance().hide(str);
        }

        @Override
        public void schedule(String str) throws RemoteException {
            PushManager.getInstance().schedule(str);
        }

        @Override
        public void dismiss(String str) throws RemoteException {
            PushManager.getInstance().dismiss(str);
        }

        @Override
        public void register(String str, String str2) throws RemoteException {
            PushManager.getInstance().register(str, str2);
        }

        @Override
        public void restart() throws RemoteException {
            PushManager.getInstance().refresh();
        }

        @Override
        public void reset() throws RemoteException {

        }
    };

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // START_STICKY
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().attach(getApplicationContext());
        PushManager.getInstance().initialize();
        ServiceHelper.initService(this, TAG);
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
