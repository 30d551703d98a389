package com.dorvitec.business.func.material.resume;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.components.MainActivity;
import app.core.ActivityTracker6;
import app.core.AppHolder;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S3: when the main screen (an interstitial screen) goes to the background, the resume material
 * of the app's splash component preloads the ad it shows on return; it stops there, as the app's
 * config holds no resume ad space (nothing fills AppConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeMaterialTest {

    @Test
    public void backgroundPreloadStopsWithoutAResumeSpace() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ResumeMaterial resume = AppHolder.services.getSplashComponent().getResumeMaterial();
        resume.enable();
        ActivityTracker6 lifecycle = new ActivityTracker6();
        lifecycle.setListener(resume);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();

        lifecycle.onActivityStarted(main);
        try {
            lifecycle.onActivityStopped(main);
            fail("the resume ad found an ad space");
        } catch (RuntimeException noResumeSpace) {
            assertTrue(BehindStart.cameThrough(noResumeSpace, ResumeMaterial.class, "getAdSpace"));
            assertTrue(BehindStart.cameThrough(noResumeSpace, ResumeMaterial.class, "onBackgrounded"));
        }
    }
}
