package app.core;

import app.core.fdk;
import app.core.fdw;
import app.core.fsj;
import app.core.fwb;
import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;

public final class ThirdPartyLogin {

    public static final String TAG = StringDecoder.decode("");

    public final void login(LoginPlatform platform, PlatformUserInfo userInfo, LoginCallback<? super TrdUserInfo, ? super Integer, fsj> loginCallback) {

        fdk.wwo(platform, StringDecoder.decode(""));
        fdk.wwo(userInfo, StringDecoder.decode(""));
        fdk.wwo(loginCallback, StringDecoder.decode(""));

        Logger.debug(TAG, StringDecoder.decode("")+userInfo.getPlatform()+StringDecoder.decode("")+userInfo.getUserNickName());

        String trdToken = userInfo.getTrdToken();
        if (trdToken == null) {
            fdk.www();
        }
        LoginApiClient.INSTANCE.loginWithAccount(platform.getAuthName(), trdToken).subscribeOn(IoScheduler.io()).observeOn(fwb.www()).subscribe(new LoginSuccessCallback(userInfo, loginCallback), new LoginErrorCallback(loginCallback));

    }

    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(fdw $constructor_marker) {
        }
    }
}
