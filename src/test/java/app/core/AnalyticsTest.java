package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Jobs S26, S27: a screen's tracker call goes through the hub's AdTracker to Analytics6, which starts the
 * stats uploader first; Reporter.init rejects the uploader's host (hidden, as is its pattern), so the
 * hub's own start of it gives up and Analytics6 can't start.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackerCallStopsAtTheHiddenStatsHost() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        AdTracker tracker = AppHolder.services.getEventTracker();
        assertSame(AdTracker.Companion.getOrCreate(), tracker);
        try {
            Reporter.init(new TrustRefreshTask());
            fail("Reporter took an empty host");
        } catch (IllegalArgumentException e) {
            assertEquals("validate", e.getStackTrace()[0].getMethodName());
        }
        try {
            Analytics.trackEvent("open_settings");
            fail("Analytics6 started without its uploader");
        } catch (LinkageError expected) {
            // ExceptionInInitializerError at the first call in this class loader, NoClassDefFoundError after it
        }
    }
}
