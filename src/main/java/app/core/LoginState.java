/*
 * Keeps sign-in state in a key-value store: a logged-in flag, the user id, a parcelable
 * TrdUserInfo and a token. onSignIn and onSignOut update the flag and the id, copy the id into
 * AppHolder.services, and post SIGN_IN or SIGN_OUT on the event bus; sign-out also removes the
 * stored user info. fetchFacebookUserInfo starts an asynchronous Graph request, and its
 * FbUserInfoCallback writes the profile back through saveUserInfo.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class LoginState {

    private static final String KEY_LOGIN_TYPE = StringDecoder.decode("");
    private static final String KEY_IS_LOGGED_IN = StringDecoder.decode("");
    private static final String KEY_USER_ID = StringDecoder.decode("");
    private static final String KEY_USER_INFO = StringDecoder.decode("");
    private static final String KEY_UNUSED_FLAG = StringDecoder.decode("");
    private static final String KEY_USER_TOKEN = StringDecoder.decode("");
    public static final LoginState INSTANCE = new LoginState();
    private static final BaseKvStore prefs = BaseKvStore.factory.get(StringDecoder.decode(""));

    private LoginState() {
    }

    public final void setLoggedIn(boolean loggedIn) {
        prefs.putBoolean(KEY_IS_LOGGED_IN, loggedIn);
    }

    public final boolean isLoggedIn() {
        // Both conditions must hold: for example, after onSignOut the flag is false and the info
        // is removed, so this returns false even if the flag were later set true again without new
        // info.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false) && getUserInfo() != null;
    }

    private final void saveUserId(String userId) {
        prefs.putString(KEY_USER_ID, userId);
    }

    public final String getUserId() {
        String currentUserId = AppHolder.services.getCurrentUserId();
        // The id held by AppHolder.services wins; the stored id is used only when that one is
        // null.
        return currentUserId == null ? prefs.getString(KEY_USER_ID, null) : currentUserId;
    }

    public final void saveUserInfo(TrdUserInfo info) {
        // A null argument is ignored, so previously stored info stays in place.
        if (info != null) {
            prefs.putParcelable(KEY_USER_INFO, (Parcelable) info);
        }
    }

    public final TrdUserInfo getUserInfo() {
        return (TrdUserInfo) prefs.getParcelable(KEY_USER_INFO, TrdUserInfo.class);
    }

    public final void onSignIn(String userId) {
        Intrinsics.checkNotNullParameter(userId, KEY_USER_ID);
        setLoggedIn(true);
        saveUserId(userId);
        AppHolder.services.setCurrentUserId(userId);
        EventBusHelper.getInstance().post(SignInType.SIGN_IN);
    }

    public final void onSignOut(String userId) {
        Intrinsics.checkNotNullParameter(userId, KEY_USER_ID);
        setLoggedIn(false);
        // Sign-out still stores and publishes the given id; only the logged-in flag and the user
        // info are cleared.
        saveUserId(userId);
        prefs.remove(KEY_USER_INFO);
        AppHolder.services.setCurrentUserId(userId);
        EventBusHelper.getInstance().post(SignInType.SIGN_OUT);
    }

    public final void saveToken() {
        // The token is saved only when user info exists, and it is the token held inside that
        // stored info.
        if (getUserInfo() != null) {
            BaseKvStore prefs = LoginState.prefs;
            String userTokenKey = KEY_USER_TOKEN;
            TrdUserInfo info = getUserInfo();
            prefs.putString(userTokenKey, info != null ? info.getUserToken() : null);
        }
    }

    public final void fetchFacebookUserInfo() {
        // Does nothing unless isLoggedIn holds, which also needs stored user info.
        if (!isLoggedIn()) {
            return;
        }
        TrdUserInfo info = getUserInfo();
        String fallback = null;
        if ((info != null ? info.getPlatform() : null) != null) {
            TrdUserInfo userInfo = getUserInfo();
            // The request is sent only when the stored platform equals the Facebook platform name;
            // a null platform skips it.
            if (Intrinsics.areEqual(userInfo != null ? userInfo.getPlatform() : fallback, LoginPlatform.FACEBOOK.getPlatformName())) {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                AccessToken token = AccessToken.getCurrentAccessToken();
                FacebookUserFetcher fetcher = new FacebookUserFetcher(new FbUserInfoCallback());
                GraphRequest request = new GraphRequest(token, StringDecoder.decode(""), bundle, HttpMethod.GET, fetcher.getGraphCallback());
                // Runs asynchronously; the fetcher's Graph callback passes the result to
                // FbUserInfoCallback.
                request.executeAsync();
            }
        }
    }
}
