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

/**
 * Job S1: the hub's init starts page timing, click trace and push; the ad engine's start
 * (the view controller's reset) reaches Tracker.init and stops there at a hidden service name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void initStartsTrackingAndPushThenAdEngineStopsInTrackerInit() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.services.init(app, new AppConfigProvider());

        assertTrue(Tracer.isEnabled());
        assertNotNull(Tracer.getInstance().getActivityTracker());
        assertTrue(SdkHub.getConfigProvider() instanceof AppInfo4);

        try {
            AppHolder.services.getViewController().reset();
            fail("Tracker.init went past the process name");
        } catch (TypeCastException hiddenServiceName) {
            assertEquals(ProcessNames.class.getName(), hiddenServiceName.getStackTrace()[0].getClassName());
        }
        assertSame(app, Tracker.INSTANCE.getContext());
        assertNull(AdSdk.INSTANCE.getAppContext());
    }
}
