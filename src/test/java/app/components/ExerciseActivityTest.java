package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.CountDownTickTimer;
import app.core.Navigator;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

/**
 * Job A11: the workout player, opened as the course detail opens it, is injected and sets its
 * frame, then stops in its start report: the course, the actions and the source share one hidden
 * extra name, so no course arrives (and with one, the analytics reporter's hidden host stops it).
 * The exercise countdown that its play page pauses and resumes ticks once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    @Test
    public void opensUpToTheStartReport() throws Exception {
        BehindStart.app();
        Activity detail = Robolectric.setupActivity(Activity.class);
        FPCourse course = new FPCourse();
        course.courseId = "c1";
        course.content = new ArrayList<>();
        Navigator.openCourseActions(detail, course, new ArrayList<FPAction>(), "home");
        ActivityController<ExerciseActivity> controller =
                Robolectric.buildActivity(ExerciseActivity.class, shadowOf(detail).getNextStartedActivity());
        try {
            controller.setup();
            fail("the player got past its start report");
        } catch (RuntimeException | LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, ExerciseActivity.class, "reportCourseStart"));
        }
        ExerciseActivity activity = controller.get();
        assertNotNull(activity.fragmentInjector);
        assertNotNull(activity.findViewById(R.id.e_));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void thePlayersCountdownPausedAndResumedTicksOncePerSecond() {
        final List<Long> ticks = new ArrayList<>();
        CountDownTickTimer timer = new CountDownTickTimer(0, 10000L, 1000L, new CountDownTickTimer.TickListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisLeft) {
                ticks.add(millisLeft);
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        timer.pause();
        timer.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ticks.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ticks.size());
        timer.cancel();
    }
}
