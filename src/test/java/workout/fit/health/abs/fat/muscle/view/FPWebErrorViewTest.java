/*
 * Two tests on FPWebErrorView, inflated in the app theme. The first checks that the retry and back
 * clicks call their handlers in order. In the second, the hub is started before a retry click.
 * Idling the main looper must then throw through AdTracker.logEvent and TraceEventLogger.send. The
 * log must also hold a Tracer EVENT line naming tv_retry and a Path line containing
 * "[0]#tv_retry".
 */
package workout.fit.health.abs.fat.muscle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.AdTracker;
import app.core.TraceEventLogger;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Woven click handlers (S28, A24): a click goes through the click aspect and still runs the handler's
 * body; with the trace started by the hub, the clicked view's path goes on as an action event to the
 * event tracker, which stops at its hidden reporter config.
 */
@RunWith(RobolectricTestRunner.class)
public class FPWebErrorViewTest {

    @Test
    public void retryAndBackClicksRunTheirHandlers() {
        // The application context is wrapped in AppTheme, and the attribute set is null, as for a
        // view created in code.
        FPWebErrorView view = new FPWebErrorView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        List<String> calls = new ArrayList<>();
        // The handlers are Kotlin function types, so each lambda must return Unit.INSTANCE.
        view.setOnRetry(() -> { calls.add("retry"); return Unit.INSTANCE; });
        view.setOnClose(() -> { calls.add("close"); return Unit.INSTANCE; });

        view.findViewById(R.id.tv_retry).performClick();
        view.findViewById(R.id.imgv_back).performClick();

        // The exact list proves that each click ran only its own handler, once, in click order.
        assertEquals(java.util.Arrays.asList("retry", "close"), calls);
    }

    @Test
    public void aWovenClickIsTracedUpToTheEventTracker() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        FPWebErrorView view = new FPWebErrorView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        view.setOnRetry(() -> Unit.INSTANCE);

        // The click itself does not throw; the trace is sent from work posted to the main looper,
        // so the stop comes on idle below.
        view.findViewById(R.id.tv_retry).performClick();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the click's trace got past the event tracker");
        } catch (RuntimeException | LinkageError hiddenReporterConfig) {
            assertTrue(BehindStart.cameThrough(hiddenReporterConfig, TraceEventLogger.class, "send"));
            assertTrue(BehindStart.cameThrough(hiddenReporterConfig, AdTracker.class, "logEvent"));
        }
        boolean actionTraced = false;
        boolean pathIndexed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // |= keeps each flag true once any log item has matched, whatever items follow.
            actionTraced |= item.tag.startsWith("Tracer") && item.msg.startsWith("EVENT") && item.msg.contains("tv_retry");
            // For example, a message ending in "[0]#tv_retry" places the retry view first among
            // its siblings.
            pathIndexed |= item.tag.equals("Path") && item.msg.contains("[0]#tv_retry");
        }
        assertTrue(actionTraced);
        assertTrue("the view's place among its siblings is in its path", pathIndexed);
    }
}
