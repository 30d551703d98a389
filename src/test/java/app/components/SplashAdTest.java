package app.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.BaseSplashActivity;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S2: the launcher reports its launch before its base starts the splash ad (BaseSplashActivity
 * waits for the activation, then loads through the splash settings); the report stops at
 * Analytics6's hidden host, so the splash ad never starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashAdNeverStartsBehindTheLaunchReport() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        try {
            Robolectric.buildActivity(SplashActivity.class).create();
            fail("the launch report got past the hidden analytics host");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, SplashActivity.class, "trackLaunch"));
            assertFalse(BehindStart.cameThrough(e, BaseSplashActivity.class, "onCreate"));
        }
    }
}
