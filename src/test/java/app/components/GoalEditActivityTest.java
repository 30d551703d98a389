/*
 * Expects setup of GoalEditActivity to throw a LinkageError through Analytics.trackEvent. It then
 * drains the main looper and checks the title, and that exactly one error, raised through
 * HealthRepository.loadLatestRecord, reached the collected list. RxJava plugins are reset
 * afterward.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.Analytics;
import app.core.HealthRepository;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job A15: the weight goal overview titles itself and asks HealthRepository for the latest and
 * first weights (no database: hidden name), then stops at its page report (the analytics
 * reporter's host is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class GoalEditActivityTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void asksForTheWeightsUpToThePageReport() throws Exception {
        BehindStart.app();
        // The list is set up before the activity is built, so errors from the weight queries that
        // setup starts are captured.
        List<Throwable> errors = BehindStart.rxErrors();
        ActivityController<GoalEditActivity> controller = Robolectric.buildActivity(GoalEditActivity.class);
        try {
            controller.setup();
            fail("the overview got past its page report");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, Analytics.class, "trackEvent"));
        }
        // Idling after the throw lets the queued query work run, so its failure lands in the list.
        shadowOf(Looper.getMainLooper()).idle();
        GoalEditActivity activity = controller.get();
        assertEquals(activity.getString(R.string.j7), ((TextView) activity.findViewById(R.id.ox)).getText().toString());
        // Exactly one error is required; a second failing query would break this count.
        assertEquals(1, errors.size());
        assertTrue(BehindStart.cameThrough(errors.get(0), HealthRepository.class, "loadLatestRecord"));
    }
}
