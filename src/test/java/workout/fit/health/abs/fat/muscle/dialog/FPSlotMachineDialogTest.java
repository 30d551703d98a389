/*
 * Shows FPSlotMachineDialog and forces its transaction, expecting a LinkageError raised beneath
 * onViewCreated. The test then checks that the reel view and the start button were already bound
 * before that stop, the start button being the view with id R.id.om.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.SlotMacView;

/** Job A29: the slot machine dialog inflates its reels and start button, then its show event stops at the stats reporter's hidden host pattern. */
@RunWith(RobolectricTestRunner.class)
public class FPSlotMachineDialogTest {

    @Test
    public void reelsAreInflatedUpToTheShowEvent() {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FPSlotMachineDialog dialog = new FPSlotMachineDialog();
        try {
            dialog.show(activity.getSupportFragmentManager(), "slot");
            // show only queues the commit; executing it here makes the throw happen inside the
            // try.
            activity.getSupportFragmentManager().executePendingTransactions();
            fail("the dialog got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            // The frame at index 2 must be onViewCreated, so the error is raised two calls below
            // it; adding or removing a call in between breaks this.
            assertEquals("onViewCreated", e.getStackTrace()[2].getMethodName());
        }
        assertNotNull(dialog.mSlotView);
        assertEquals(R.id.om, dialog.mTvStart.getId());
    }
}
