package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import kotlin.TypeCastException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S1: the hub's init starts page timing, click trace and the SDK initializer (consent reaches
 * the ad backend); then the ad engine's start (the view controller's reset) reaches Tracker.init and
 * stops there at a hidden service name, before AdSdk.initialize: a slot's load waits in the
 * tracker's queue. Push starts past that stop (BehindStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void initStartsTrackingThenAdEngineStopsInTrackerInit() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            AppHolder.services.init(app, new AppConfigProvider());
            fail("Tracker.init went past the process name");
        } catch (TypeCastException hiddenServiceName) {
            assertEquals(ProcessNames.class.getName(), hiddenServiceName.getStackTrace()[0].getClassName());
            assertTrue(BehindStart.cameThrough(hiddenServiceName, AdPlacementManager.class, "reset"));
        }
        assertTrue(Tracer.isEnabled());
        assertNotNull(Tracer.getInstance().getActivityTracker());
        ConsentManager3.factory.getInstance(app).setTrackingAllowed(false);
        assertEquals(0, Tracker.INSTANCE.getBackend().getCount());

        assertSame(app, Tracker.INSTANCE.getContext());
        assertNull(AdSdk.INSTANCE.getAppContext());
        AppHolder.services.getViewController().load(3263);
        assertTrue(Tracker.INSTANCE.getLongProps().containsKey(3263));
    }
}
