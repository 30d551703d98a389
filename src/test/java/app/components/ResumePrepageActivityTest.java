package app.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.fragment.ExitProFragment;

/**
 * Job A33: the resume ad page lays out its container and puts in it the page fragment that the
 * app's start gave MainBridge (the progress page).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePrepageActivityTest {

    @Test
    public void pageShowsTheAppsProgressFragment() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ResumePrepageActivity page = Robolectric.buildActivity(ResumePrepageActivity.class).create().get();

        page.getSupportFragmentManager().executePendingTransactions();
        assertEquals(ExitProFragment.class, page.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
    }
}
