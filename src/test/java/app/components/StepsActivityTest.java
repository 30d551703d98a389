package app.components;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A17: the steps screen is injected, then stops before its day/week/month pages: its
 * interstitial request reaches an ad engine that nothing has started (AdSdk.initialize has no caller).
 */
@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest {

    @Test
    public void isInjectedUpToItsAdRequest() throws Exception {
        BehindStart.app();
        ActivityController<StepsActivity> controller = Robolectric.buildActivity(StepsActivity.class);
        try {
            controller.setup();
            fail("the steps screen got past its ad request");
        } catch (RuntimeException | LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, StepsActivity.class, "onCreate"));
        }
        assertNotNull(controller.get().fragmentInjector);
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
