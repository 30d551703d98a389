package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S16: withdrawing or giving ad consent through ConsentManager3 is stored and reaches the ad
 * engine's backend (the consent count the ad networks' consent syncs read) through the SDK
 * initializer's delegate, which the hub's start attaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentManager3Test {

    @Test
    public void adConsentChangeReachesTheAdBackend() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        ConsentManager3 consent = ConsentManager3.factory.getInstance(app);

        consent.setTrackingAllowed(false);
        assertFalse(consent.isTrackingAllowed());
        assertEquals(0, Tracker.INSTANCE.getBackend().getCount());

        consent.setTrackingAllowed(true);
        assertTrue(consent.isTrackingAllowed());
        assertEquals(1, Tracker.INSTANCE.getBackend().getCount());
    }
}
