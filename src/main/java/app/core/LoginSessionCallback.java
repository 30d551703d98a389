/*
 * Receives the SDK login result for one FacebookLoginHelper, which it reaches through the factory
 * that built it. Success starts the profile load, and ProfileResultHandler later reports that
 * outcome. Cancel tells the listener through onPlatformSelected rather than as an error. An SDK
 * error prints its stack trace and is reported through notifyError.
 */
package app.core;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class LoginSessionCallback implements FacebookCallback<com.facebook.login.LoginResult>{
    final SessionCallbackFactory factory;


    LoginSessionCallback(SessionCallbackFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult result) {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        FacebookLoginHelper.loadProfile(factory.helper, new ProfileResultHandler(this));


    }

    @Override
    public void onCancel() {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        PlatformListener listener = FacebookLoginHelper.getListener(factory.helper);
        if (listener != null) {
            LoginPlatform pl = factory.helper.getPlatform();
            listener.onPlatformSelected(pl);
        }
    }

    @Override
    public void onError(FacebookException error) {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        // A null error is tolerated, and the failure is still reported below.
        if (error != null) {
            error.printStackTrace();
        }
        FacebookLoginHelper.notifyError(factory.helper, new PlatformConfig(StringDecoder.decode(""), 0, 2, null));
    }
}
