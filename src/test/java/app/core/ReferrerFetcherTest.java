/*
 * Checks that starting the hub reads the install referrer from the Play Store's referrer service
 * and passes it to the event tracker. The test installs a store package, maps the referrer bind
 * intent to the store's service, and binds a Binder that answers every transaction with a referrer
 * Bundle. It then starts the hub and drains the main looper, where the bind callback runs. The
 * error raised there is kept, and its stack must pass through both the listener's setup callback
 * and AdTracker.logEvent, showing that the referrer reached the tracker.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S18: at the hub's start the install referrer is read from the Play Store's referrer service
 * and handed to the event tracker, which stops there (Analytics6's reporter refuses its hidden config).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerFetcherTest {

    private static final String STORE = "com.android.vending";

    @Test
    public void referrerIsReadAndReachesTheEventTracker() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = STORE;
        resolved.serviceInfo.name = service.getClassName();
        // Service lookups match this entry only for an intent with this action and this explicit
        // component, so the bind finds the store's service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), resolved);
        // A one-element array lets the anonymous Binder count calls, since it can only capture
        // effectively final locals.
        final int[] requests = new int[1];
        // The reply follows the parcel layout of an AIDL call returning a nullable Bundle: no
        // exception, then 1 for a non-null value, then the Bundle itself.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                requests[0]++;
                Bundle referrer = new Bundle();
                referrer.putString("install_referrer", "utm_source=test");
                reply.writeNoException();
                reply.writeInt(1);
                referrer.writeToParcel(reply, 0);
                return true;
            }
        });

        BehindStart.hub(app);
        Throwable hiddenReporterConfig = null;
        try {
            // The bind callback is queued on the main looper and runs here; the tracker's error
            // surfaces from this call, so it is caught and inspected instead of failing the test.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable stop) {
            hiddenReporterConfig = stop;
        }
        // Exactly one transaction means the referrer was asked for once.
        assertEquals(1, requests[0]);
        assertTrue(BehindStart.cameThrough(hiddenReporterConfig, ReferrerStateListener.class, "onInstallReferrerSetupFinished"));
        assertTrue(BehindStart.cameThrough(hiddenReporterConfig, AdTracker.class, "logEvent"));
    }
}
