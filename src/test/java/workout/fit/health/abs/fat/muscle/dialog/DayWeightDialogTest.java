/*
 * Shows DayWeightDialog in a FragmentActivity, clicks its save view and expects a LinkageError
 * that came through Analytics.trackEvent. It also expects exactly two errors in the list from
 * BehindStart.rxErrors: the first through HealthRepository.loadLatestRecord and the second through
 * insertWeight.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Analytics;
import app.core.HealthRepository;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job A14: the weight dialog's save hands the picked weight to HealthRepository.saveWeight, which
 * has no database (hidden name); the click then stops at its report (the analytics host is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class DayWeightDialogTest {

    /**
     * RxJavaPlugins hooks are static and shared by every test in the JVM, so they are put back to
     * their defaults after each test.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void saveGoesToTheRepositoryUpToTheUnopenedDatabase() throws Exception {
        BehindStart.app();
        List<Throwable> errors = BehindStart.rxErrors();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DayWeightDialog dialog = new DayWeightDialog();
        dialog.show(host.getSupportFragmentManager(), "weight");
        // show only schedules the fragment transaction; idling the main looper commits it, so
        // getDialog is not null below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        try {
            dialog.getView().findViewById(R.id.oh).performClick();
            fail("the save got past its report");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, Analytics.class, "trackEvent"));
        }
        // Runs the main-looper work left after the click, so both repository errors are in the
        // list before it is counted; the asserts also fix their order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, errors.size());
        assertTrue(BehindStart.cameThrough(errors.get(0), HealthRepository.class, "loadLatestRecord"));
        assertTrue(BehindStart.cameThrough(errors.get(1), HealthRepository.class, "insertWeight"));
    }
}
