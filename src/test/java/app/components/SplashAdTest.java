package app.components;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ActivationManager2;
import app.core.AppHolder;
import app.core.BaseSplashActivity;
import app.core.Prefs;
import app.core.PrefsManager;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S2: the launcher reports its launch before its base starts the splash ad (BaseSplashActivity
 * waits for the activation, then loads through the splash settings); the report stops at
 * Analytics6's hidden host, so the splash ad never starts: no activation wait, no load listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashAdNeverStartsBehindTheLaunchReport() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        PrefsManager.getInstance().init(app);
        Prefs.getInstance().init(app);

        try {
            Robolectric.buildActivity(SplashActivity.class).create();
            fail("the launch report got past the hidden analytics host");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, SplashActivity.class, "trackLaunch"));
            assertTrue(!BehindStart.cameThrough(e, BaseSplashActivity.class, "onCreate"));
        }
        assertTrue(ActivationManager2.getListeners(ActivationManager2.INSTANCE) == null
                || ActivationManager2.getListeners(ActivationManager2.INSTANCE).isEmpty());
        assertNull(AppHolder.services.getSplashComponent().getSettings().getSuccessListener());
    }
}
