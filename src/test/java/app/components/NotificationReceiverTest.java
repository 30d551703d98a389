package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.Prefs;
import app.core.StringDecoder;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A19: a reminder alarm reaches NotificationReceiver, which builds the reminder with the splash as
 * its target; the notification service's name is hidden, so nothing is posted, and the reminder's
 * analytics event then stops at the hidden host pattern of the stats reporter (Reporter.validate).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void reminderIsBuiltUpToTheHiddenNames() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        Prefs.getInstance().init(app);
        Intent alarm = new Intent(app, NotificationReceiver.class).setAction(StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            new NotificationReceiver().onReceive(app, alarm);
            fail("the reminder got past the hidden analytics host pattern");
        } catch (LinkageError e) {
            assertEquals("showNotification", e.getStackTrace()[2].getMethodName());
        }
        Intent splash = new Intent(app, SplashActivity.class).setPackage(app.getPackageName());
        assertNotNull(PendingIntent.getActivity(app, 1000, splash, PendingIntent.FLAG_NO_CREATE));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
