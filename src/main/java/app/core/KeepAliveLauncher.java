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
public final class KeepAliveLauncher {
    public static final Companion Companion = new Companion();
    private static final KeepAliveLauncher instance = new KeepAliveLauncher();

    private final ServiceStarter starter = new ServiceStarter();
    private boolean started;

    private KeepAliveLauncher() {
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

        public KeepAliveLauncher getInstance() {
            return instance;
        }
    }
}
