package app.core;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * The sync adapter of app.components.SyncService (the app's account, AuthenticatorService): a sync
 * the system runs wakes the app, which starts its keep-alive like StartupReceiver and the job
 * services do (KeepAliveLauncher).
 */
public final class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        KeepAliveLauncher.Companion.getInstance().start(getContext());
    }
}
