package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S24: an H5 page asks the web bridge for its A/B-test group, so the hub starts the A/B-test
 * client; its start stops at the hidden name of the local store's database, before it hands
 * ABTestService its initialize intent (so no config sync and no hourly alarm follow).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void abTestClientStopsAtItsHiddenDatabaseName() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        BehindStart.hub(app);
        WebBridge bridge = new WebBridge(Robolectric.buildActivity(Activity.class).get(), 0);

        try {
            bridge.getABTestGroup("plan_layout", "a");
            fail("the A/B-test client opened its store");
        } catch (StringIndexOutOfBoundsException hiddenDatabaseName) {
            assertTrue(BehindStart.cameThrough(hiddenDatabaseName, SdkManager.class, "initialize"));
            assertTrue(BehindStart.cameThrough(hiddenDatabaseName, LocalStore.class, "loadKeyValues"));
        }
        assertNull(shadowOf(app).getNextStartedService());
    }
}
