/*
 * Binds a watchdog through ServiceBinder when the service is created and unbinds it when
 * destroyed. It uses a MonitorConnection, which rebinds on disconnect.
 */
package app.components;

import android.content.ServiceConnection;

import app.core.KeepAliveService;
import app.core.ServiceBinder;

public final class MonitorService extends KeepAliveService {
    private final MonitorConnection connection = new MonitorConnection();

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceBinder.Companion.getInstance().bindWatchdog((ServiceConnection) this.connection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws if the connection is not bound, for example when the bind in
        // onCreate did not succeed. The exception is only printed, so destruction still completes.
        try {
            unbindService((ServiceConnection) this.connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
