package app.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import app.core.IForegroundCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S39: another process binds PeriodicTaskService and tells it when a page of the app comes to
 * the front (start) and when none is left (stop). start marks the app running at once; stop marks
 * it stopped half a second later, on the service's worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicTaskServiceTest {

    @Test
    public void startMarksTheForegroundAndStopEndsItAfterItsDelay() throws Exception {
        BehindStart.app();
        PeriodicTaskService service = Robolectric.buildService(PeriodicTaskService.class).create().get();
        IForegroundCallback callback = IForegroundCallback.Stub.asInterface(
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PeriodicTaskService.class)));

        callback.start();
        assertTrue(PeriodicTaskService.isRunning());
        assertFalse(PeriodicTaskService.isEnabled());

        callback.stop();
        assertTrue(PeriodicTaskService.isRunning());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shadowOf(PeriodicTaskService.getWorkerHandler().getLooper()).idle();
        assertFalse(PeriodicTaskService.isRunning());
        assertTrue(PeriodicTaskService.isEnabled());
    }
}
