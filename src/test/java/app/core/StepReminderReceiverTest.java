/*
 * Checks that StepReminderReceiver.register, after Prefs is initialised, registers a receiver
 * whose filter's first action is the empty string, and that delivering ACTION_USER_PRESENT
 * straight to that receiver posts no notification.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Job A18: the start registers the walk reminder for the unlock broadcast; its action name is hidden, so an unlock reminds of nothing. */
@RunWith(RobolectricTestRunner.class)
public class StepReminderReceiverTest {

    @Test
    public void registeredReceiverStopsAtTheHiddenUnlockAction() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.getInstance().init(app);
        StepReminderReceiver.register(app);

        ShadowApplication.Wrapper registered = null;
        // If several matching receivers are registered, the last one is kept; if none is,
        // registered stays null and the next assertion fails.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof StepReminderReceiver) {
                registered = wrapper;
            }
        }
        assertNotNull(registered);
        assertEquals("", registered.getIntentFilter().getAction(0));

        // onReceive is called directly because a broadcast with this action would not match the
        // registered filter.
        registered.getBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A size of 0 means the receiver posted no notification.
        assertEquals(0, shadowOf(manager).size());
    }
}
