package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;

/**
 * Job S36: a Google sign-in's user (the sign-in stand-in never yields one, so the test hands it on as
 * PlatformLoginCallback.onPlatformData does) goes to the app's login server; the login client's
 * server address has a hidden scheme and path, which Retrofit refuses, so no request is made.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void serverLoginStopsAtTheHiddenServerAddress() throws Exception {
        BehindStart.app();
        // FPApplication.initCallbacks gives RetrofitProvider its user key after the hub's init, which
        // stops at its hidden service name first (BehindStart.hub): the key and the server region that
        // the start's host look-ups settle are handed on as they would be
        UpdateUrlConfig.INSTANCE.getHostName();
        ListenerRegistry.setListener(new StatusListener() {
            @Override
            public String getUserKey() {
                return "";
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        });
        PlatformUserInfo user = new PlatformUserInfo(LoginPlatform.GOOGLE.getPlatformName(), "g-1", "id-token", "Ann", "", "ann@example.org");
        try {
            new ThirdPartyLogin().login(LoginPlatform.GOOGLE, user, (info, code) -> Unit.INSTANCE);
            fail("the login client got past its hidden server address");
        } catch (LinkageError e) {
            assertTrue(BehindStart.cameThrough(e, RetrofitProvider.class, "createRetrofit"));
            assertTrue(String.valueOf(BehindStart.root(e).getMessage()).contains("Expected URL scheme"));
        }
    }
}
