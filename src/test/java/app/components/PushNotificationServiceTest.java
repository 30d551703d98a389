/*
 * Binds PushNotificationService in process and turns its binder into the PushProxy interface. It
 * walks one event through start, show and dismiss while counting callback calls and the
 * notifications held by the shadow NotificationManager. The notification is looked up by the hash
 * of the event id, so the service must post it under that id.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PushEventCallback;
import app.core.PushProxy;
import workout.fit.health.abs.fat.muscle.BehindStart;

/** Job S22: a client bound to the in-house push service has an event shown as a notification (its callback told), then dismissed. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Test
    public void boundClientShowsThenDismissesAnEvent() throws Exception {
        BehindStart.hub(RuntimeEnvironment.getApplication());
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        PushProxy push = PushProxy.Stub.asInterface(service.onBind(new Intent()));
        // A one-element array lets the anonymous callback raise a count the test can read, since
        // captured locals must be effectively final.
        final int[] shown = {0};
        PushEventCallback callback = new PushEventCallback.PushEventCallbackStub() {
            @Override
            public void onPushShown() {
                shown[0]++;
            }

            @Override
            public void onPushClicked() {
            }
        };
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The count before start is kept, so the check below measures only the notification this
        // event adds.
        int before = shadowOf(manager).size();

        push.start();
        push.show("e1", "{\"id\":\"e1\",\"title\":\"Time to drink\",\"content\":\"A glass of water\"}", callback);

        // This is checked right after show with no looper idling, so onPushShown must run
        // synchronously inside show.
        assertEquals(1, shown[0]);
        assertEquals(before + 1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification("e1".hashCode());
        assertEquals("Time to drink", shadowOf(notification).getContentTitle().toString());
        // The tap intent saved in the notification's content PendingIntent must open
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        push.dismiss("e1");
        // Dismissing by the same event id must cancel the notification posted under that id's
        // hash.
        assertEquals(null, shadowOf(manager).getNotification("e1".hashCode()));
    }
}
