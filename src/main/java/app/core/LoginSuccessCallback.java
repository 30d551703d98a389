/*
 * RxJava success consumer for a login request. It checks the LoginResponse, merges it with the
 * PlatformUserInfo gathered from the third-party platform into a TrdUserInfo, and passes that user
 * with the response's error code to the Kotlin callback.
 */
package app.core;

import android.text.TextUtils;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function2;

final class LoginSuccessCallback<T> implements Consumer {

    @Override
    public void accept(Object o) {
        handleResponse((LoginResponse) o);
    }

    public final void handleResponse(LoginResponse accountLoginResponse) {
        // A response fails when its auth token is empty or its error code is nonzero. The callback
        // then gets a null user and that code, which can be 0 when only the token is missing.
        if (TextUtils.isEmpty(accountLoginResponse.getAuthToken()) || accountLoginResponse.getErrorCode() != 0) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + accountLoginResponse);
            callback.invoke(null, accountLoginResponse.getErrorCode());
            return;
        }

        // Starts with empty strings and nulls that the setters below fill in.
        TrdUserInfo trdUserInfo = new TrdUserInfo("", "", "", "", null, null, 0, null);

        // Platform and third-party token become empty strings when null, while nickname, avatar
        // and email are copied as they are.
        String platform = this.info.getPlatform();
        if (platform == null) {
            platform = "";
        }
        trdUserInfo.setPlatform(platform);

        trdUserInfo.setUserToken(accountLoginResponse.getAuthToken());
        trdUserInfo.setUserId(accountLoginResponse.getUserId());
        trdUserInfo.setLoginType(accountLoginResponse.getLoginType());
        trdUserInfo.setUserNickName(this.info.getUserNickName());
        trdUserInfo.setUserHeadImg(this.info.getUserHeadImg());
        String trdToken = this.info.getTrdToken();
        if (trdToken == null) {
            trdToken = "";
        }

        trdUserInfo.setTrdToken(trdToken);
        trdUserInfo.setUserEmail(this.info.getUserEmail());
        // The auth token itself is kept out of the log
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

        // On success the error code passed along is always 0, because nonzero codes already
        // returned above.
        callback.invoke(trdUserInfo, accountLoginResponse.getErrorCode());
    }


    // 构造函数
    LoginSuccessCallback(PlatformUserInfo info, Function2 callback) {
        this.info = info;
        this.callback = callback;
    }

    // 成员变量
    final PlatformUserInfo info;
    final Function2 callback;
}
