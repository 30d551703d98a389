/*
 * Base Android service that logs its create, bind, destroy and start events under its runtime
 * class name and routes incoming intents into logIntent. Intents arrive through onStartCommand,
 * through the binder returned by onBind, and, in BroadcastService, through a broadcast receiver.
 * Subclasses override logIntent to act on them and handleStartCommand to pick the restart mode.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.core.IntentCallback.IntentCallbackStub;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseService extends Service {

    /**
     * getClass() runs per instance, so this holds the concrete subclass name rather than
     * BaseService.
     */
    private final String className = getClass().getName();
    private IntentCallbackStub binder;

    protected final String getClassName() {
        return className;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.COMPANION.logInfo(StringDecoder.decode("") + className);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        Logger4.COMPANION.logInfo(StringDecoder.decode("") + className);
        return getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger4.COMPANION.logInfo(StringDecoder.decode("") + className);
    }

    @Override
    public void onStart(Intent intent, int i) {
        super.onStart(intent, i);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger4.COMPANION.logInfo(className + StringDecoder.decode("") + intent);
        super.onStartCommand(intent, flags, startId);
        logIntent(intent);
        return handleStartCommand(intent);
    }

    /**
     * Returns 0, Service.START_STICKY_COMPATIBILITY, unless a subclass overrides it;
     * onStartCommand hands this value straight back to the system.
     */
    public int handleStartCommand(Intent intent) {
        return 0;
    }

    public void logIntent(Intent intent) {
        Logger4.COMPANION.logInfo(className + StringDecoder.decode("") + intent);
    }

    /**
     * Creates one stub on first use and caches it, so every bind gets the same binder object; its
     * deliverIntent passes the intent to logIntent, just as onStartCommand does.
     */
    protected final IntentCallbackStub getBinder() {
        if (binder == null) {
            binder = new IntentCallbackStub() {
                @Override
                public void deliverIntent(Intent intent) throws RemoteException {
                    Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
                    logIntent(intent);
                }
            };
        }
        IntentCallbackStub intentCallbackStub = binder;
        if (intentCallbackStub == null) {
            Intrinsics.throwNpe();
        }
        return intentCallbackStub;
    }
}
