package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A30: the upgrade guide without a version config closes itself; its close event then stops at
 * the stats reporter's hidden host pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGuideActivityTest {

    @Test
    public void withoutConfigItClosesUpToTheCloseEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<UpgradeGuideActivity> controller = Robolectric.buildActivity(UpgradeGuideActivity.class);
        try {
            controller.setup();
            fail("the guide got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            assertEquals("finish", e.getStackTrace()[1].getMethodName());
        }
        assertTrue(controller.get().isFinishing());
    }
}
