/*
 * Starts a server login with a third-party token. The platform name and token go to
 * LoginApiClient, the request runs on the io scheduler, and the result is delivered on the Android
 * main thread to LoginSuccessCallback or LoginErrorCallback, both of which report to
 * loginCallback.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdPartyLogin {

    public static final String TAG = StringDecoder.decode("");

    public final void login(LoginPlatform platform, PlatformUserInfo userInfo, Function2<? super TrdUserInfo, ? super Integer, Unit> loginCallback) {

        Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(userInfo, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(loginCallback, StringDecoder.decode(""));

        // Only the platform and the nickname are logged, not the token.
        Logger.debug(TAG, StringDecoder.decode("")+userInfo.getPlatform()+StringDecoder.decode("")+userInfo.getUserNickName());

        String trdToken = userInfo.getTrdToken();
        // A null token throws NullPointerException here, before any request is sent.
        if (trdToken == null) {
            Intrinsics.throwNpe();
        }
        // Success and failure both report through the same loginCallback; on failure the user is
        // null.
        LoginApiClient.instance.loginWithAccount(platform.getPlatformName(), trdToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSuccessCallback(userInfo, loginCallback), new LoginErrorCallback(loginCallback));

    }

    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
