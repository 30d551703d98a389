/*
 * Runs FeedbackActivity and checks its title. It then checks that the o8 and p3 rows each start
 * WebPageActivity2, and that a click on the fu view finishes the activity.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.R;

/** Job A26: the about page shows its title; its privacy and terms rows open WebPageActivity2, its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void rowsOpenTheTextPagesAndBackCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(activity.getString(R.string.j8), ((TextView) activity.findViewById(R.id.ox)).getText().toString());

        activity.findViewById(R.id.o8).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // launch from the p3 row.
        assertEquals(WebPageActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling between clicks runs any work the previous click posted before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.p3).performClick();
        assertEquals(WebPageActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fu).performClick();
        // isFinishing turns true once finish() has been called, so this confirms the back view
        // closes the page.
        assertTrue(activity.isFinishing());
    }
}
