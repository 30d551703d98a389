/*
 * Bound service that owns static state shared with ServiceBinder and ReportRunnable. That state is
 * an enabled flag, a running flag, the runnable last posted, and a Handler on a dedicated
 * background thread. The binder's start and stop calls change these flags; ReportRunnable reads
 * them when it runs on that thread. Because all of this is static, it outlives any one service
 * instance and is shared across every bind.
 */
package app.components;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodicTaskService extends Service {
    private final ServiceBinder binder = new ServiceBinder();
    /**
     * The runnable last posted by stop, kept so the next start or stop can remove it from the
     * handler.
     */
    private static Runnable pendingRunnable;
    private static Handler workerHandler;
    /**
     * Starts as true; start sets it to false and stop sets it back to true.
     */
    private static boolean enabled = true;
    private static boolean running;
    private static final String tag = PeriodicTaskService.class.getSimpleName();
    public static final ServiceCompanion companion = new ServiceCompanion(null);

    public static final Handler getWorkerHandler() {
        return workerHandler;
    }

    public static final void setRunning(boolean value) {
        running = value;
    }

    public static final boolean isRunning() {
        return running;
    }

    public static final Runnable getPendingRunnable() {
        return pendingRunnable;
    }

    public static final String getTag() {
        return tag;
    }

    public static final void setPendingRunnable(Runnable runnable) {
        pendingRunnable = runnable;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        return (IBinder)this.binder;
    }

    public static final class ServiceCompanion {
        private ServiceCompanion() {
        }

        public ServiceCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        // The thread starts when the class loads, so the handler is ready before any binder call.
        workerHandler = new Handler(thread.getLooper());
    }
}
