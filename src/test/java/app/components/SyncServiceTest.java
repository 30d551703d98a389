/*
 * Runs a sync through the sync adapter's binder the way the system would, then checks that the
 * keep-alive polling service gets started; both services must bind and the provider's authority
 * must be registered before the call.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import app.core.KeepAliveLauncher;

/**
 * Job S38: the system binds the account authenticator and the sync adapter; a sync it runs on the
 * app's account (over the empty provider) wakes the app, which starts its keep-alive polling service.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Test
    public void aSyncStartsTheKeepAlive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the launcher's started flag by reflection, so the launch triggered by the sync is
        // not skipped as already done and a started service can be observed.
        Field started = KeepAliveLauncher.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(KeepAliveLauncher.Companion.getInstance(), false); // a new process
        // The same authority string is registered here and passed to startSync, so the sync
        // targets this provider.
        String authority = app.getPackageName() + ".EmptyContentProvider";
        Robolectric.setupContentProvider(EmptyContentProvider.class, authority);
        // A non-null binder from onBind shows the account authenticator can be bound.
        assertNotNull(Robolectric.buildService(AuthenticatorService.class).create().get().onBind(new Intent()));
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(SyncService.class).create().get().onBind(new Intent()));

        // Makes the binder call appear to come from the system uid; the reset right after keeps
        // later calls from inheriting it.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // The sync has no sync context and runs on an account built by the authenticator's factory
        // for "u1".
        adapter.startSync(null, authority, AuthenticatorService.accountFactory.createAccount("u1"), new Bundle());
        ShadowBinder.reset();
        // The sync finishes on another thread, so this polls up to 100 × 20 ms = 2 s; peek leaves
        // the intent in place for the assertion below.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(20);
        }

        assertEquals(PollingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
