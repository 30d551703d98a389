/*
 * Turns the profile outcome into a listener call on the owning FacebookLoginHelper: a non-null
 * profile goes to notifySuccess() and null goes to notifyError(). The Object overload is the
 * Function1 entry point; it casts its argument and returns Unit.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileResultHandler extends Lambda implements Function1 {
    final LoginSessionCallback session;

    @Override
    public Object invoke(Object o) {
        invoke((PlatformUserInfo) o);
        return Unit.INSTANCE;
    }

    public final void invoke(PlatformUserInfo info) {
        if (info != null) {
            FacebookLoginHelper.notifySuccess(session.factory.helper, info);
        } else {
            FacebookLoginHelper.notifyError(session.factory.helper, new PlatformConfig(StringDecoder.decode(""), 0, 2, null));
        }
    }

    ProfileResultHandler(LoginSessionCallback session) {
        super(1);
        this.session = session;
    }
}
