/*
 * Presses back on a MainActivity whose create threw part way through, finding dialogs by type
 * among the support fragment manager's fragments. The first back shows ExitReminderDialog, and its
 * ob view must replace it with one DayWeightDialog. The second back shows the reminder again, and
 * its my view must throw a LinkageError through ExitAdActivity.onBackPressed, leaving MainActivity
 * not finishing. RxJava plugins are reset after the test.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.ExitAdActivity;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.dialog.DayWeightDialog;
import workout.fit.health.abs.fat.muscle.dialog.ExitReminderDialog;

/**
 * Job A13: back on the main screen with no weight recorded today shows ExitReminderDialog;
 * "record" opens DayWeightDialog, "leave" goes on to ExitAdActivity's back, which stops at its
 * event report (the analytics reporter's host is hidden) before the exit page. MainActivity stops
 * in onCreate (MainActivityTest); back is pressed on it as far as it got.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void backRemindsToRecordThenLeavesUpToTheExitReport() throws Exception {
        BehindStart.app();
        // The returned list is ignored; only RxJava errors raised during the test matter, and none
        // are checked.
        BehindStart.rxErrors();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // create is expected to throw Resources.NotFoundException. The catch is empty because
        // MainActivityTest asserts that stop, and start() then moves the partly created activity
        // on.
        try {
            controller.create();
            fail("the main screen got past the hidden status bar dimension");
        } catch (Resources.NotFoundException shownByMainActivityTest) {
        }
        MainActivity main = controller.start().get();

        main.onBackPressed();
        // Idling commits the dialog's fragment transaction, so the dialog appears in getFragments.
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) throws if no reminder is shown, so this line also requires that the first back
        // produced one.
        dialogs(main, ExitReminderDialog.class).get(0).getView().findViewById(R.id.ob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogs(main, ExitReminderDialog.class).isEmpty());
        assertEquals(1, dialogs(main, DayWeightDialog.class).size());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The my view is reached only if the second back showed the reminder again; get(0)
            // fails otherwise.
            dialogs(main, ExitReminderDialog.class).get(0).getView().findViewById(R.id.my).performClick();
            fail("leaving got past the exit report");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, ExitAdActivity.class, "onBackPressed"));
        }
        // The throw stops the exit path before anything finishes MainActivity.
        assertFalse(main.isFinishing());
    }

    /**
     * Filters the manager's current fragments by class, in the manager's order; an empty result
     * means no fragment of that type is attached.
     */
    private static <T extends Fragment> List<T> dialogs(MainActivity main, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }
}
