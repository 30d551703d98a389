package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.core.AlertDialogBuilder;
import app.core.R;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A27: the privacy page lists its consent choices under its toolbar; the preferences' keys are
 * hidden, so findPreference finds none of them and no choice gets its click handler (no consent change);
 * its open event goes through the consent delegate to the event tracker and stops there (Analytics6's
 * hidden report host). Its confirm dialogs show the title they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPersonalizedActivityTest {

    @Test
    public void choicesAreListedButGetNoHandlers() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        ActivityController<PrivacyPersonalizedActivity> controller = Robolectric.buildActivity(PrivacyPersonalizedActivity.class);
        try {
            controller.create();
            fail("the open event got past the hidden analytics host");
        } catch (LinkageError e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains("ReportFacade.logEvent"));
        }
        PrivacyPersonalizedActivity activity = controller.get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.optpage_help_improve), toolbar.getTitle().toString());
        Preference allowCollection = activity.getPreferenceScreen().getPreference(0);
        assertEquals("Allow data collection", allowCollection.getTitle().toString());
        assertNull(allowCollection.getOnPreferenceClickListener());
    }

    @Test
    public void aConfirmDialogShowsTheTitleItIsGiven() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, "erase");
        builder.setTitle("Erase my data");
        AlertDialog dialog = builder.show();
        TextView title = dialog.findViewById(R.id.alertTitle);
        assertEquals("Erase my data", title.getText().toString());
        dialog.dismiss();
    }
}
