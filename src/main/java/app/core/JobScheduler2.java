/*
 * Keeps services running. schedule starts a service with the caller's intent and binds to it with
 * an empty connection, at most once for each service class. The connections map holds only binds
 * that succeeded. unregister unbinds and forgets each connection that matches the class. Both
 * methods are synchronized on the one instance.
 */
package app.core;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 常驻服务调度：启动服务并递交 Intent，同时绑定服务使其保持运行；服务注销时解除绑定。
 */
public final class JobScheduler2 {

    public static final Companion Companion = new Companion();

    private static final JobScheduler2 instance = new JobScheduler2();

    /**
     * The map's keys are service classes and its values are the connections that keep those
     * services bound.
     */
    private final HashMap<Class<? extends Service>, ServiceConnection> connections = new HashMap<>();
    private Context appContext;

    private JobScheduler2() {
    }

    public static final class Companion {
        private Companion() {
        }

        public JobScheduler2 getInstance() {
            return instance;
        }
    }

    public synchronized void schedule(Context context, Class<? extends Service> service, Intent intent) {
        // The application context is used, so the binding does not tie the service to a
        // short-lived context.
        appContext = context.getApplicationContext();
        Intent target = intent != null ? intent : new Intent();
        // setClass overwrites any component the caller put in the intent, and the caller's intent
        // object itself is changed.
        target.setClass(appContext, service);
        try {
            appContext.startService(target);
        } catch (IllegalStateException | SecurityException e) {
            e.printStackTrace();
        }
        // Repeated schedule calls for the same class only start the service again, and no second
        // binding is made.
        if (!connections.containsKey(service)) {
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // A bind that fails is not recorded, so the next schedule for that class tries to bind
            // again.
            if (appContext.bindService(new Intent(appContext, service), connection, Context.BIND_AUTO_CREATE)) {
                connections.put(service, connection);
            }
        }
    }

    public synchronized void unregister(Service service, Class<? extends Service> serviceClass) {
        Iterator<Map.Entry<Class<? extends Service>, ServiceConnection>> iterator = connections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends Service>, ServiceConnection> entry = iterator.next();
            // Matches the class itself and its subclasses. appContext is always set here, because
            // entries are added only after schedule has stored it.
            if (serviceClass.isAssignableFrom(entry.getKey())) {
                try {
                    appContext.unbindService(entry.getValue());
                } catch (IllegalArgumentException e) {
                    // unbindService throws IllegalArgumentException for a connection the system no
                    // longer knows. The entry is removed anyway.
                    e.printStackTrace();
                }
                iterator.remove();
            }
        }
    }
}
