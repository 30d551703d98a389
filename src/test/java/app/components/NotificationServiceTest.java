/*
 * Starts NotificationService through its static start helper and replays the recorded start intent
 * into a built service. It then checks that a connectivity receiver is registered while the
 * service lives and polls the shared preferences store until a config update time appears. Destroy
 * comes last, so the first registration check sees a live service and the second sees it gone.
 */
package app.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Job S25: NotificationService.start runs the service, which keeps ConfigUpdateReceiver registered
 * for the network-change broadcast while it lives, and its sync manager brings the push SDK's
 * config up to date (the update time is recorded).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void startFetchesThePushConfigAndKeepsTheReceiversWhileRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationService.start(app);
        // getNextStartedService pops the intent that start recorded, and startCommand(0, 1)
        // delivers it as the first start with id 1, so onStartCommand sees exactly what start
        // sent.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        assertTrue(networkReceiverRegistered(app));
        SharedPreferences store = app.getSharedPreferences("opa_data_setting", 0);
        // The update is written from another thread, so the loop waits at most 300 × 10 ms, about
        // 3 s, and stops once the stored long leaves its default of 0.
        for (int i = 0; i < 300 && store.getLong("last_update_config", 0) == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(store.getLong("last_update_config", 0) > 0);

        service.destroy();
        // The same helper must now find no match, so destroying the service has to unregister the
        // receiver.
        assertFalse(networkReceiverRegistered(app));
    }

    private static boolean networkReceiverRegistered(Application app) {
        // A match needs both the receiver class and the connectivity action, so another listener
        // on that action, or this receiver under another filter, does not count.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ConfigUpdateReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }
}
