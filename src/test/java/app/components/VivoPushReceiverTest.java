package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ApiUrls;
import app.core.AppHolder;
import app.core.PushResultRegistry;
import app.core.SystemProps;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S23: the push start asks which vendor channels the device takes (ApiUrls) and stops at the
 * first, Xiaomi's, at a hidden key (AppSdkConfig answers it from the app keys, which nothing sets),
 * before any channel is registered. The vivo channel keeps the reg id the vivo service broadcasts as its push token, told to
 * the push channels' listener; turning vivo push on stops at SystemProps.isMainProcess (hidden
 * service name), so it never runs.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPushReceiverTest {

    @Test
    public void regIdBroadcastBecomesTheVivoToken() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        try {
            AppHolder.services.getDispatcher().reset();
            fail("the vendor check got past its hidden key");
        } catch (NullPointerException hiddenKey) {
            assertTrue(BehindStart.cameThrough(hiddenKey, ApiUrls.class, "isXiaomiSupported"));
        }
        VivoPushReceiver vivo = new VivoPushReceiver();
        vivo.register(app);
        vivo.connect("vivo-app", "vivo-key", PushResultRegistry.getDispatcher());
        assertFalse(SystemProps.isMainProcess(app));

        vivo.onReceive(app, new Intent("com.push.vivo.receive.RECEIVE_REG_ID").putExtra("VIVO_REG_ID", "vivo-token"));

        assertEquals("vivo-token", vivo.getToken());
    }
}
