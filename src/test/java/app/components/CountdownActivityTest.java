/*
 * Checks that CountdownActivity lays out its start button before setup throws a LinkageError with
 * reportOpen as its third stack frame, and that the button reads Start afterward.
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

/** Job A21: the stretch page lays out its start button, then its open event stops at the stats reporter's hidden host pattern. */
@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    @Test
    public void pageIsLaidOutUpToTheOpenEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<CountdownActivity> controller = Robolectric.buildActivity(CountdownActivity.class);
        try {
            controller.setup();
            fail("the screen got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            // Frame index 2 is checked, so the error must be raised exactly two calls below
            // reportOpen. Any change in call depth there moves the method name and fails this
            // check.
            assertEquals("reportOpen", e.getStackTrace()[2].getMethodName());
        }
        // The layout survives the failed setup, so the button's text can still be read from the
        // partly set up activity.
        assertEquals("Start", ((android.widget.TextView) controller.get().findViewById(R.id.oi)).getText().toString());
    }
}
