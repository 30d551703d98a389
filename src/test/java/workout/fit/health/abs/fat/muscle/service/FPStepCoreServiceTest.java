package workout.fit.health.abs.fat.muscle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.core.StepService;
import app.core.StepStorage;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;

/**
 * Job A16: the step counter service started by itself. Its code asks the application for the
 * package prefix, so its process runs FPApplication (behind its hidden process name). It registers
 * its broadcast receivers, then stops at the step settings: the step storage has no database
 * (FPStepDB's name is hidden), so no step count and no ongoing notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FPStepCoreServiceTest.AppBehindStart.class)
public class FPStepCoreServiceTest {

    /** FPApplication running the steps of onCreate that come behind its hidden process name. */
    public static class AppBehindStart extends FPApplication {
        @Override
        public void onCreate() {
            BehindStart.start(this);
        }
    }

    @Test
    public void registersItsReceiversUpToTheStepDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<FPStepCoreService> controller = Robolectric.buildService(FPStepCoreService.class);
        try {
            controller.create();
            fail("the step service got past its step database");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, StepService.class, "onCreate"));
            assertTrue(BehindStart.cameThrough(e, StepStorage.class, "countStepTargets"));
        }
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(FPStepCoreService.class.getName())).size());
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
