/*
 * Delivers intents to BroadcastService subclasses by binding to them and then relaying each intent
 * as an in-app broadcast. For each target ComponentName, it keeps a ServiceDispatcherConnection in
 * a concurrent map. The connection's binder marks whether the service is bound, and its queue
 * holds intents that arrived before binding finished. send first checks that the intent targets
 * the given class, then broadcasts at once if bound, or binds and queues otherwise.
 * onServiceConnected drains the queue, while a disconnect or dead binding clears the binder so the
 * next call binds again.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@TargetApi(26)
public final class ServiceDispatcher implements ServiceLauncher {
    private static String TAG = StringDecoder.decode("");
    public static final Companion COMPANION = new Companion(null);

    static {
        TAG = StringDecoder.decode("");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keyed by the target service component; entries are only ever put, never removed, and only
     * their binder is cleared, so a later bind reuses the same connection and queue.
     */
    private final ConcurrentHashMap<ComponentName, ServiceDispatcherConnection> connections = new ConcurrentHashMap<>();

    /**
     * The action is built from the app's action prefix, a decoded string and the target class
     * name, matching the filter each BroadcastService registers. Setting the package keeps the
     * broadcast inside this app, and the original intent travels as a parcelable extra.
     */
    private final void broadcastIntent(Context context, ComponentName componentName, Intent intent) {
        Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
        Intent newIntent = new Intent(BroadcastActions.COMPANION.getActionPrefix(context) + StringDecoder.decode("") + componentName.getClassName());
        newIntent.setPackage(context.getPackageName());
        newIntent.putExtra(StringDecoder.decode(""), (Parcelable) intent);
        context.sendBroadcast(newIntent);
    }

    private final void register(ComponentName componentName, ServiceDispatcherConnection serviceDispatcherConnection) {
        if (componentName == null) {
            Logger4.COMPANION.logError(TAG, StringDecoder.decode(""));
            return;
        }

        connections.put(componentName, serviceDispatcherConnection);
    }

    private final void unbind(ComponentName componentName) {
        Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
        clearBinder(componentName);
    }

    /**
     * Re-registers the connection under the name the system reports, then polls until the queue is
     * empty, broadcasting each intent in arrival order.
     */
    private final void flushPending(ComponentName componentName, ServiceDispatcherConnection serviceDispatcherConnection) {
        Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
        register(componentName, serviceDispatcherConnection);
        while (true) {
            Intent intent = (Intent) serviceDispatcherConnection.getPendingIntents().poll();
            if (intent == null) {
                Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
                return;
            }
            broadcastIntent(serviceDispatcherConnection.getContext(), componentName, intent);
        }
    }

    private final void sendIntent(Context context, Class<? extends BroadcastService> clazz, Intent intent) {
        Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
        ComponentName componentName = intent.getComponent();
        ServiceDispatcherConnection connection = getConnection(componentName);
        // A connection that exists but has no binder yet is still binding; this path calls
        // bindService again and queues the intent rather than sending it early.
        if (connection == null || !connection.isBound()) {
            Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
            bindAndSend(context, clazz, intent);
        } else {
            if (componentName == null) {
                Intrinsics.throwNpe();
            }
            broadcastIntent(context, componentName, intent);
        }
    }

    private final void bindAndSend(Context context, Class<? extends BroadcastService> clazz, Intent intent) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        ComponentName componentName = new ComponentName(applicationContext, clazz);
        ServiceDispatcherConnection connection = getConnection(componentName);
        // Already bound: a bind call, which passes a null intent, does nothing more, while a real
        // intent is broadcast straight away.
        if (connection != null && connection.isBound()) {
            Logger4.COMPANION.logInfo(TAG, StringDecoder.decode("") + intent);
            if (intent != null) {
                broadcastIntent(applicationContext, componentName, intent);
            }
            return;
        }
        Logger4.COMPANION.logInfo(TAG, StringDecoder.decode(""));
        if (connection == null) {
            connection = new ServiceDispatcherConnection(applicationContext);
            register(componentName, connection);
        }

        // bind passes no intent, so a bare explicit intent for the component is built just for
        // bindService; a real intent is queued and also used as the bind intent. Example: two
        // sends before the service connects queue both intents and call bindService twice on the
        // same connection, and both wait in the queue until onServiceConnected drains it.
        if (intent == null) {
            intent = new Intent();
            intent.setComponent(componentName);
        } else {
            connection.enqueue(intent);
        }

        // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is not
        // running.
        applicationContext.bindService(intent, (ServiceConnection) connection, 1);
    }

    @Override
    public void bind(Context context, Class<? extends BroadcastService> clazz) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(""));
        bindAndSend(context, clazz, null);
    }

    @Override
    public void send(Context context, Class<? extends BroadcastService> clazz, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        ComponentName componentName = intent.getComponent();
        // Only an intent whose component class name equals clazz's name is delivered; a missing
        // component or a different class is logged as an error and dropped.
        if (componentName != null && Intrinsics.areEqual((Object) clazz.getName(), (Object) componentName.getClassName())) {
            sendIntent(applicationContext, clazz, intent);
        } else {
            Logger4.COMPANION.logError(TAG, StringDecoder.decode("") + componentName + StringDecoder.decode("") + clazz);
        }
    }

    private final ServiceDispatcherConnection getConnection(ComponentName componentName) {
        if (componentName == null) {
            return null;
        }
        return connections.get(componentName);
    }

    private final void clearBinder(ComponentName componentName) {
        ServiceDispatcherConnection connection = getConnection(componentName);
        if (connection != null) {
            connection.setBinder(null);
        }
    }

    /**
     * Binding state for one component: a non-null binder means bound, and pendingIntents is a
     * thread-safe FIFO of intents waiting for the connection.
     */
    public final class ServiceDispatcherConnection implements ServiceConnection {
        private final Context context;
        private IBinder binder;
        private final ConcurrentLinkedQueue<Intent> pendingIntents;

        public ServiceDispatcherConnection(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            this.context = context;
            this.pendingIntents = new ConcurrentLinkedQueue<>();
        }

        public final Context getContext() {
            return this.context;
        }

        public final ConcurrentLinkedQueue<Intent> getPendingIntents() {
            return this.pendingIntents;
        }

        public final boolean isBound() {
            return this.binder != null;
        }

        public final void setBinder(IBinder iBinder) {
            this.binder = iBinder;
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Intrinsics.checkNotNullParameter(componentName, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(iBinder, StringDecoder.decode(""));
            this.binder = iBinder;
            // The binder is set before the flush, so a send that arrives during the flush sees the
            // connection as bound and broadcasts directly instead of queueing.
            ServiceDispatcher.this.flushPending(componentName, this);
        }

        public void onServiceDisconnected(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, StringDecoder.decode(""));
            // With the binder cleared, the next send or bind calls bindService again; intents
            // already queued stay put until the next connect.
            this.binder = null;
            ServiceDispatcher.this.unbind(componentName);
        }

        public void onBindingDied(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, StringDecoder.decode(""));
            this.binder = null;
            ServiceDispatcher.this.unbind(componentName);
        }

        public final void enqueue(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
            this.pendingIntents.add(intent);
        }
    }
}
