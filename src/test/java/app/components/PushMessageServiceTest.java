package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppHolder;
import app.core.BaseKvStore;
import app.core.PushNotifier;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S20: a push message reaches PushMessageService, which stops at its silent-push switch (the app's
 * config is never loaded here); PushNotifier, next in the chain, builds the tap intent to the launcher
 * screen with the message's data, then stops at the event tracker (Reporter's hidden host).
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void messageRunsUpToTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        BaseKvStore.initStore(app);
        BehindStart.hub(app);
        RemoteMessage message = new RemoteMessage() {
            @Override
            public Map<String, String> getData() {
                return Collections.singletonMap("course", "7");
            }

            @Override
            public Notification getNotification() {
                return new Notification() {
                    @Override
                    public String getTitle() {
                        return "Plank day";
                    }
                };
            }
        };
        assertNull(AppHolder.services.getConfig().getInit());
        try {
            Robolectric.setupService(PushMessageService.class).onMessageReceived(message);
            fail("the service got past the silent-push switch of an unloaded config");
        } catch (NullPointerException expected) {
            assertEquals("consumeSilentMessage", expected.getStackTrace()[0].getMethodName());
        }

        try {
            PushNotifier.INSTANCE.onMessageReceived(app, message);
            fail("the notifier got past the event tracker");
        } catch (LinkageError expected) {
            // Analytics6 can't start: Reporter.init rejects the hidden stats host
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PendingIntent tap = PendingIntent.getActivity(app, 0, launch, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("course"));
    }
}
