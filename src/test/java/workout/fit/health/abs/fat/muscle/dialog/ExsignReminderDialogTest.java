package workout.fit.health.abs.fat.muscle.dialog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job A6: the make-up-day dialog (opened by the home tab, which itself stops at the hidden
 * database name) stops at its first event, on view creation (Analytics' hidden report host).
 */
@RunWith(RobolectricTestRunner.class)
public class ExsignReminderDialogTest {

    @Test
    public void stopsAtItsShowEvent() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ExsignReminderDialog dialog = new ExsignReminderDialog();
        dialog.setType(2);
        try {
            dialog.showNow(activity.getSupportFragmentManager(), "exsign");
            fail("the dialog's event got past Analytics' hidden report host");
        } catch (LinkageError e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains("ExsignReminderDialog.trackEvent"));
        }
        assertTrue(dialog.getView().findViewById(workout.fit.health.abs.fat.muscle.R.id.ce) != null);
    }
}
