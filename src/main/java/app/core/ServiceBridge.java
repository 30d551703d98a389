/*
 * The shared state (service, binding, pendingMode) is guarded by the ServiceBridge monitor, and
 * remote calls run outside it. dispatchCode either calls a bound service directly or records the
 * mode and starts a single bind. onServiceConnected then registers the tracker and replays the
 * recorded mode on a new thread. A disconnect clears service, so the next dispatchCode binds
 * again.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.components.ActivateService;

/**
 * ActivateClient's link to ActivateService: binds it on the first activation, registers a callback that
 * hands each outcome to the ResultCallback as a Payload, and asks the service to activate in the
 * given mode (an activation asked before the service is bound runs once it is).
 */
public final class ServiceBridge {
    private static final String TAG = "ServiceBridge";

    private final Context context;
    private final ResultCallback callback;
    private boolean enabled;
    private RemoteService service;
    private boolean binding;
    /**
     * -1 means no activation is waiting; only the latest mode asked for before the service is
     * bound is kept.
     */
    private int pendingMode = -1;

    /**
     * Binder callback from the service; enabled only gates the debug log, and every result still
     * reaches the callback.
     */
    private final RemoteTracker.Stub tracker = new RemoteTracker.Stub() {
        @Override
        public void send(int type, String kind, String payload) {
            if (enabled) {
                Log.d(TAG, "activation result " + type + " " + payload);
            }
            callback.accept(new Payload(type, kind, payload));
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            final int mode;
            synchronized (ServiceBridge.this) {
                service = RemoteService.Stub.asInterface(binder);
                binding = false;
                mode = pendingMode;
                pendingMode = -1;
                try {
                    service.registerCallback(tracker);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            if (mode >= 0) {
                // The activation waits for the network: keep it off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setMode(mode);
                    }
                }).start();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ServiceBridge.this) {
                service = null;
                binding = false;
            }
        }
    };

    public ServiceBridge(Context context, ResultCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void dispatchCode(Context context, int type) {
        synchronized (this) {
            if (service == null) {
                pendingMode = type;
                // binding stops repeat bind calls while one is in flight; if bindService returns
                // false, binding stays false and the next call retries. Example: dispatchCode(c,
                // 2) and then dispatchCode(c, 3) before the connection bind only once, and
                // onServiceConnected then runs mode 3 only.
                if (!binding) {
                    binding = this.context.bindService(new Intent(context, ActivateService.class), connection, Context.BIND_AUTO_CREATE);
                }
                return;
            }
        }
        setMode(type);
    }

    /**
     * Copies service under the lock but calls it outside the lock, so a slow remote call can't
     * block dispatchCode or the connection callbacks; a null copy means not connected, and the
     * call is dropped.
     */
    private void setMode(int type) {
        RemoteService current;
        synchronized (this) {
            current = service;
        }
        if (current == null) {
            return;
        }
        try {
            current.setMode(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
