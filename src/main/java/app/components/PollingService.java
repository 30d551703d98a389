/*
 * Runs a background poll. On creation it binds DailyTrackingService, keeps its AIDL interface once
 * connected, and starts a HandlerThread that calls performAction on it every pollIntervalMs (3000
 * ms). It also binds PlaceholderService through a guard connection that rebinds whenever that
 * service disconnects. onDestroy stops the loop by clearing the shared handler field, removing the
 * pending task and quitting the looper, then unbinds both connections. The access$ methods let the
 * anonymous callbacks and the Companion reach the private fields.
 */
package app.components;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import app.core.BaseStub;
import app.core.IDailyTrackingService;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PollingService extends BaseStub {
    public static final Companion companion = new Companion(null);
    private static String threadName = StringDecoder.decode("");
    /**
     * Static, so one interval governs every instance. pollTask reads it through the Companion, and
     * the static block sets it again to 3000.
     */
    private static long pollIntervalMs = 3000;
    /**
     * Non-null only while polling runs. onDestroy clears it first, which is what stops pollTask
     * from rescheduling.
     */
    private Handler handler;
    /**
     * Null until the worker binds. Until then, each run of pollTask skips the call but still
     * reschedules.
     */
    private IDailyTrackingService poller;
    // Polls the remote service while the handler exists and reschedules itself
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // handler is read fresh on each run, so once onDestroy nulls it, the task ends instead
            // of posting itself again.
            Handler currentHandler = PollingService.access$getHandler$p(PollingService.this);
            if (currentHandler != null) {
                IDailyTrackingService currentPoller = PollingService.access$getPoller$p(PollingService.this);
                if (currentPoller != null) {
                    try {
                        // Errors from the remote call, such as a RemoteException when the worker
                        // process dies, are printed and do not stop the loop.
                        currentPoller.performAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rescheduling after the call makes the gap the interval plus the call's run time.
                // For example, a 200 ms call gives about 3200 ms between starts.
                currentHandler.postDelayed(this, PollingService.companion.getPollIntervalMs());
            }
        }
    };
    private final ServiceConnection workerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(binder, StringDecoder.decode(""));
            // Stub.asInterface wraps the binder in a proxy, or returns the local object when the
            // service runs in the same process.
            PollingService.access$setPoller$p(PollingService.this, IDailyTrackingService.Stub.asInterface(binder));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        }
    };
    // Rebinds the guard service whenever it disconnects
    private final ServiceConnection guardConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
            PollingService.access$rebindGuard(PollingService.this);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(binder, StringDecoder.decode(""));
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final long getPollIntervalMs() {
            return PollingService.access$getPollIntervalMs$cp();
        }
    }

    static {
        threadName = StringDecoder.decode("");
        pollIntervalMs = 3000L;
    }

    public static final /* synthetic */ IDailyTrackingService access$getPoller$p(PollingService service) {
        return service.poller;
    }

    public static final /* synthetic */ long access$getPollIntervalMs$cp() {
        return pollIntervalMs;
    }

    public static final /* synthetic */ void access$rebindGuard(PollingService service) {
        service.bindGuard();
    }

    public static final /* synthetic */ Handler access$getHandler$p(PollingService service) {
        return service.handler;
    }

    public static final /* synthetic */ void access$setPoller$p(PollingService service, IDailyTrackingService remotePoller) {
        service.poller = remotePoller;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Flag 1 is Context.BIND_AUTO_CREATE, so the worker is created if it is not already
        // running.
        bindService(new Intent(this, DailyTrackingService.class), this.workerConnection, 1);
        // Polling starts before the worker is connected. The first tick runs 3000 ms later and
        // skips the call if poller is still null.
        startPolling();
        bindGuard();
    }

    @Override
    public void onDestroy() {
        Handler handler2 = this.handler;
        // The field is cleared first, so a run that starts afterwards will not repost. Quitting
        // the looper ends the thread and drops any message still queued.
        this.handler = null;
        if (handler2 != null) {
            handler2.removeCallbacks(this.pollTask);
            handler2.getLooper().quit();
        }
        unbindService(this.workerConnection);
        unbindService(this.guardConnection);
        super.onDestroy();
    }

    private final void startPolling() {
        // Priority 10 equals Process.THREAD_PRIORITY_BACKGROUND, so polling runs below normal
        // priority on its own thread.
        HandlerThread handlerThread = new HandlerThread(threadName, 10);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.postDelayed(this.pollTask, pollIntervalMs);
        }
    }

    private final void bindGuard() {
        // Rebinding reuses guardConnection, so repeated disconnects keep a single connection
        // object registered.
        bindService(new Intent(this, PlaceholderService.class), this.guardConnection, 1);
    }
}
