/*
 * Adapts the user fetcher's result to a Kotlin callback. The profile reaches the callback only
 * when it is non-null and hasCredentials() is true. Otherwise the callback gets null, so a profile
 * without credentials counts the same as a failed fetch.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import kotlin.jvm.functions.Function1;

public final class ProfileCallback implements FacebookUserFetcher.ResultCallback {
    final Function1 callback;

    ProfileCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final PlatformUserInfo userInfo) {
        String tag = StringDecoder.decode("");
        String prefix = StringDecoder.decode("");
        Logger.debug(tag, prefix + (userInfo != null));
        Object result;
        if (userInfo == null || !userInfo.hasCredentials()) {
            result = null;
        } else {
            result = userInfo;
        }
        callback.invoke(result);
    }
}
