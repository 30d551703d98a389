package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.KeepAliveLauncher;

/**
 * Job S37: the boot broadcast starts the keep-alive once per process: the polling service is started;
 * the job that would restart it (SyncJobService) is never scheduled, since JobTaskScheduler asks for
 * the job scheduler under a hidden service name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupReceiverTest {

    @Test
    public void bootStartsThePollingServiceButSchedulesNoJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field started = KeepAliveLauncher.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(KeepAliveLauncher.Companion.getInstance(), false); // a new process

        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(PollingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
