package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.Prefs;
import app.core.PrefsManager;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.service.FPStepCoreService;

/**
 * Job A2: the splash restarts the step service, then stops at its launch event (Analytics' hidden
 * report host); the ad callbacks route a first run to profile setup, later runs to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void restartsStepServiceStopsAtLaunchEventAndRoutesByProfileState() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        PrefsManager.getInstance().init(app);
        Prefs.getInstance().init(app);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        try {
            controller.create();
            fail("the launch event got past Analytics' hidden report host");
        } catch (LinkageError e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains("SplashActivity.trackLaunch"));
        }
        assertEquals(FPStepCoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SplashActivity first = controller.get();
        first.onAdLoad();
        assertEquals(ProfileSetupActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrefsManager.getInstance().setEnabled(true);
        try {
            SplashActivity later = Robolectric.buildActivity(SplashActivity.class).get();
            later.onAdFinish();
            assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // the hidden preference names are all "": this flag would stand for every other store's int in later tests
            app.getSharedPreferences("", 0).edit().clear().commit();
        }
    }
}
