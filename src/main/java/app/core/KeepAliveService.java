package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the services that keep the app's processes alive (AppKeepAliveService,
 * ProcessKeepAliveService, MonitorService): the system restarts them when it kills them,
 * and they can be bound.
 */
public abstract class KeepAliveService extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
