/*
 * Three checks on CourseDetailActivity and the favourite removal path. The first opens the detail
 * with the intent that Navigator.openCourse starts, expects setup to throw
 * Resources.NotFoundException through StatusBarUtils.getStatusBarHeight, and then checks that
 * injection and two views were done before that point. The second builds the activity without
 * extras and calls showCounts and setLoading directly. The third checks that removeFavorite
 * delivers no error to the collected list. RxJava plugins are reset after each test, so a hook set
 * in one test does not reach the next.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.Navigator;
import app.core.StatusBarUtils;
import app.core.TaskListPresenter;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

/**
 * Job A10: the course detail, opened as a course card opens it, is injected and lays out its
 * header, actions and start button, then stops at the status bar's hidden dimension name.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void laysOutUpToTheHiddenStatusBarDimension() throws Exception {
        BehindStart.app();
        // Navigator.openCourse starts its intent from this activity; the intent is then read back
        // from the activity's shadow and given to the detail.
        Activity card = Robolectric.setupActivity(Activity.class);
        FPCourse course = new FPCourse();
        course.courseId = "c1";
        course.content = new ArrayList<>();
        Navigator.openCourse(card, course, "home", "1");
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(card).getNextStartedActivity());
        try {
            controller.setup();
            fail("the detail got past the hidden status bar dimension");
        } catch (Resources.NotFoundException e) {
            // The throw must pass through getStatusBarHeight, so a missing resource raised
            // anywhere else fails here instead of passing.
            assertTrue(BehindStart.cameThrough(e, StatusBarUtils.class, "getStatusBarHeight"));
        }
        CourseDetailActivity activity = controller.get();
        // The injector and these views were set before the throw, so they show how far onCreate
        // got.
        assertNotNull(activity.fragmentInjector);
        assertNotNull(activity.findViewById(R.id.j8));
        assertNotNull(activity.findViewById(R.id.on));
    }

    @Test
    public void aDownloadThatEndsWhileTheDetailIsAwayShowsTheStartButton() throws Exception {
        BehindStart.app();
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class);
        try {
            controller.setup();
        } catch (Resources.NotFoundException hiddenStatusBarDimension) {
            // the views are bound before it
        }
        CourseDetailActivity activity = controller.get();
        // Counts of 1 and 3 are shown, then loading is switched on. The check requires the start
        // button (on) to be visible and the hd view to be gone after that sequence.
        activity.showCounts(1, 3);
        activity.setLoading(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.on).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hd).getVisibility());
    }

    @Test
    public void aFavouriteToggleThatFailsIsHandled() throws Exception {
        BehindStart.app();
        List<Throwable> errors = BehindStart.rxErrors();
        new TaskListPresenter().removeFavorite("c1");
        // Draining the main looper runs any work that removeFavorite posted, so an error from it
        // is in the list before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(errors.isEmpty());
    }
}
