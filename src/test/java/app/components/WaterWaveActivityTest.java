/*
 * Builds the water page, expects its setup to end in a LinkageError, then checks that the cup
 * button's label was already filled from its string resource.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/** Job A20: the water page lays out its cup button, then its open event stops at the stats reporter's hidden host pattern. */
@RunWith(RobolectricTestRunner.class)
public class WaterWaveActivityTest {

    @Test
    public void pageIsLaidOutUpToTheOpenEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<WaterWaveActivity> controller = Robolectric.buildActivity(WaterWaveActivity.class);
        try {
            controller.setup();
            fail("the page got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            // Frame 2 of the trace must be reportOpen, which pins the error to the open event and
            // not to some earlier step of setup.
            assertEquals("reportOpen", e.getStackTrace()[2].getMethodName());
        }
        // The button is read after the failure because the layout ran before the event; its text
        // must equal the water_drink string.
        TextView drink = controller.get().findViewById(R.id.tv_water_drink);
        assertEquals(controller.get().getString(R.string.water_drink), drink.getText().toString());
    }
}
