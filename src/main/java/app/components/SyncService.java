/*
 * Bound service that gives the system the binder of a single SyncAdapter shared by every instance
 * of the service. onCreate builds the adapter once, under a class-wide lock and with the
 * application context, and onBind returns its binder.
 */
package app.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.core.SyncAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class SyncService extends Service {

    /**
     * Static, so a re-created service instance reuses the existing adapter.
     */
    private static SyncAdapter syncAdapter;
    private static final Object lock = new Object();

    public SyncService() {
        // Required empty public constructor
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock and the null check together ensure only one adapter is built, even if several
        // instances are created at once.
        synchronized (lock) {
            if (syncAdapter == null) {
                Context applicationContext = this.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                syncAdapter = new SyncAdapter(applicationContext, true);
            }

            Unit unit = Unit.INSTANCE;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        SyncAdapter adapter = syncAdapter;
        IBinder binder;
        if (adapter != null) {
            binder = adapter.getSyncAdapterBinder();
        } else {
            // Reached only when onCreate has not built the adapter; the client then gets no
            // binder.
            binder = null;
        }

        return binder;
    }

    public static final class ServiceHolder {
        private ServiceHolder() {
        }

        public ServiceHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final ServiceHolder holder = new ServiceHolder(null);
}
