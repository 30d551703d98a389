/*
 * Launches RewardDialogActivity with type 1 through setup and expects a LinkageError with a
 * RewardDialogActivity frame two calls below the throw. It then checks that the dialog shown
 * before the error is a CustomImageDialog still on screen.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.CustomImageDialog;
import workout.fit.health.abs.fat.muscle.BehindStart;

/** Job A28: the reward page of type 1 shows the reward image dialog, then its show event stops at the stats reporter's hidden host pattern. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogActivityTest {

    @Test
    public void typeOneShowsTheImageDialogUpToItsEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardDialogActivity.class).putExtra(RewardDialogActivity.EXTRA_TYPE, 1);
        try {
            Robolectric.buildActivity(RewardDialogActivity.class, intent).setup();
            fail("the dialog got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            // Frame 2 must belong to the activity, so exactly two calls sit between the activity's
            // code and the throw; changing that call depth fails this check.
            assertEquals(RewardDialogActivity.class.getName(), e.getStackTrace()[2].getClassName());
        }
        // getLatestDialog returns the last dialog shown, so the dialog has to be shown before the
        // event that throws.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof CustomImageDialog);
        assertTrue(shown.isShowing());
    }
}
