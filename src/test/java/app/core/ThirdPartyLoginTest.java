package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;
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
        FPApplication app = BehindStart.app();
        Method initCallbacks = FPApplication.class.getDeclaredMethod("initCallbacks");
        initCallbacks.setAccessible(true);
        initCallbacks.invoke(app); // FPApplication's step that gives RetrofitProvider its user key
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
