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

/** Job A23: the login dialog lays out its Facebook and Google buttons, then its open event stops at the stats reporter's hidden host pattern, before the buttons get their click handlers (so no sign-in, and no sign-in error, is reached). */
@RunWith(RobolectricTestRunner.class)
public class TrdLoginActivityTest {

    @Test
    public void buttonsAreLaidOutUpToTheOpenEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<TrdLoginActivity> controller = Robolectric.buildActivity(TrdLoginActivity.class);
        try {
            controller.setup();
            fail("the screen got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            assertEquals("initData", e.getStackTrace()[3].getMethodName());
        }
        assertEquals("Continue with Google", ((android.widget.TextView) controller.get().findViewById(R.id.tv_login_google)).getText().toString());
        assertEquals(false, controller.get().findViewById(R.id.v_login_google).hasOnClickListeners());
    }
}
