package app.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the push SDK's state current: told the context when the network or the screen changes,
 * and brings the SDK up to date (SyncManager.UpdateTask) when the last update is an hour old.
 */
public final class ConfigManager {
    private static final long SYNC_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);
    private static final ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public void update(Context context) {
        SyncManager.getInstance().attach(context);
    }

    public void sync() {
        long lastUpdate = UpdateConfigStore.getInstance().getLastUpdateTime();
        if (Math.abs(System.currentTimeMillis() - lastUpdate) >= SYNC_INTERVAL_MS) {
            new SyncManager.UpdateTask().executeOnExecutor(SyncManager.executor);
        }
    }
}
