package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Brings the push SDK up to date in the background: UpdateTask restarts the SDK's token
 * registration and sending of waiting reports, and records when it did (UpdateConfigStore).
 */
public final class SyncManager {
    public static final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl("opa-sync"));
    private static final SyncManager instance = new SyncManager();
    private Context context;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return instance;
    }

    void attach(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context != null ? context : AppHolder.services.getContext();
    }

    public static class UpdateTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            UpdateConfigStore.getInstance().setLastUpdateTime(System.currentTimeMillis());
            SdkHub.init();
            return null;
        }
    }
}
