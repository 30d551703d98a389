package app.components;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.core.AdTracker;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S17: the polling service binds the daily tracking service and ticks it every 3 s; the first
 * tick finds a day elapsed and stops at its event, which the event tracker refuses (Analytics6's
 * hidden reporter config), before the advertising-id refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void tickStopsAtTheDayElapsedEvent() throws Exception {
        List<Throwable> stops = new CopyOnWriteArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stops.add(error)); // in front of the hub's crash reporter
        Intent daily = new Intent(app, DailyTrackingService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DailyTrackingService.class),
                Robolectric.buildService(DailyTrackingService.class, daily).create().get().onBind(daily));

        Robolectric.setupService(PollingService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Throwable tickStop = null;
        for (int i = 0; i < 100 && tickStop == null; i++) {
            Thread.sleep(20);
            for (Throwable stop : stops) {
                for (StackTraceElement frame : stop.getStackTrace()) {
                    if (frame.getClassName().startsWith(DailyTrackingService.class.getName()) && frame.getMethodName().equals("performAction")) {
                        tickStop = stop;
                    }
                }
            }
        }
        assertTrue("the tick ran", tickStop != null);
        assertTrue(BehindStart.cameThrough(tickStop, AdTracker.class, "logEvent"));
    }

    @Test
    public void aStoppedServiceUnbindsTheTrackingService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DailyTrackingService.class), new Binder());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaceholderService.class), new Binder());
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class).create();
        ServiceConnection tracking = shadowOf(app).getBoundServiceConnections().get(0);

        service.destroy();

        // Robolectric reports a disconnect on unbind, which binds the guard again, so only the tracking service is checked.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(tracking));
    }
}
