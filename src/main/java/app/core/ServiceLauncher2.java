package app.core;

import android.content.Context;
import android.os.Build;

import app.components.PollingService;
import app.components.SyncJobService;

/**
 * Starts the app's keep-alive once per process (from StartupReceiver and the job services):
 * PollingService, which binds DailyTrackingService for the daily tick, and on Android 5+ the
 * SyncJobService job through JobTaskScheduler.
 */
public final class ServiceLauncher2 {
    public static final Companion Companion = new Companion();
    private static final ServiceLauncher2 instance = new ServiceLauncher2();

    private final ServiceStarter starter = new ServiceStarter();
    private boolean started;

    private ServiceLauncher2() {
    }

    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context appContext = context.getApplicationContext();
        starter.startService(appContext, PollingService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new JobTaskScheduler().schedule(appContext, new ServiceConfig(new ServiceConfig.ServiceInfo(SyncJobService.class)));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public ServiceLauncher2 getInstance() {
            return instance;
        }
    }
}
