/*
 * Runs SettingsActivity through setup and expects a LinkageError whose third stack frame is an
 * onCreate method. It then reads the title view and flushes the fragment manager to find which
 * fragment class was committed before the throw.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/** Job A22: the settings page puts in its settings fragment, then its open event stops at the stats reporter's hidden host pattern. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsFragmentIsInUpToTheOpenEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        try {
            controller.setup();
            fail("the screen got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            // Checking frame 2 by method name ties the error to onCreate two calls up; event code
            // that is deeper or shallower shifts the frame and fails the test.
            assertEquals("onCreate", e.getStackTrace()[2].getMethodName());
        }
        // The title is compared with the string resource, which shows the view was filled before
        // onCreate threw.
        assertEquals(controller.get().getString(R.string.j_), ((android.widget.TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        // The fragment commit was queued but not run when onCreate stopped;
        // executePendingTransactions runs it so findFragmentById can see the fragment.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertEquals(workout.fit.health.abs.fat.muscle.fragment.FPSettingsFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.e_).getClass());
    }
}
