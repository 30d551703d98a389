package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AbstractSplashLoader;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.ExitProFragment;

/**
 * Job S4: the exit page puts up the app's exit fragment and asks the exit ad manager to show its
 * ad; the ad engine holds none (its start stopped in Tracker.init), so the manager reports the miss
 * and stops at that report (Analytics6's hidden report host).
 */
@RunWith(RobolectricTestRunner.class)
public class ExitProgressActivityTest {

    @Test
    public void exitPageShowsItsFragmentThenReportsTheMissingAd() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<ExitProgressActivity> controller = Robolectric.buildActivity(ExitProgressActivity.class);
        try {
            controller.create();
            fail("the exit ad's miss report got past the hidden analytics host");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, AbstractSplashLoader.class, "loadPlacement"));
        }
        ExitProgressActivity page = controller.get();
        page.getSupportFragmentManager().executePendingTransactions();
        assertEquals(ExitProFragment.class, page.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
    }
}
