/*
 * Companion lazily keeps a single receiver, and init registers it for connectivity changes at most
 * once. onReceive compares each new connectivity state with the last one, so only an
 * offline-to-online change calls scheduleAlarm, and only after AppState has initialized.
 */
package app.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registered by AppState at start: when the device gets a network again it lets AppState sync
 * the slots' configs that are missing and set the hourly config alarm (AppState.scheduleAlarm).
 */
public final class AdLifecycleManager extends BroadcastReceiver {
    public static final Companion Companion = new Companion();

    private boolean registered;
    /**
     * Starts true, so nothing fires before init records the real state.
     */
    private boolean connected = true;

    private AdLifecycleManager() {
    }

    public final synchronized void init(Application application) {
        if (!registered) {
            registered = true;
            // Read before registering, so a broadcast that arrives while the device is already
            // online is not taken for a reconnect.
            connected = AdSdkUtils.isConnected(application);
            application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = AdSdkUtils.isConnected(context);
        if (now && !connected && AppState.initialized) {
            AppState.Companion.getInstance().scheduleAlarm();
        }
        // Updated on every broadcast, including ones that are ignored because AppState is not yet
        // initialized.
        connected = now;
    }

    public static final class Companion {
        private AdLifecycleManager instance;

        private Companion() {
        }

        public final synchronized AdLifecycleManager getLazyInstance() {
            if (instance == null) {
                instance = new AdLifecycleManager();
            }
            return instance;
        }
    }
}
