/*
 * Acts as the lazy initializer for a helper's session callback. It keeps the FacebookLoginHelper,
 * and each invoke() builds a LoginSessionCallback that reaches the helper through this factory.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionCallbackFactory extends Lambda<LoginSessionCallback> implements Function0<LoginSessionCallback> {
    final FacebookLoginHelper helper;


    SessionCallbackFactory(FacebookLoginHelper helper) {
        super(0);
        this.helper = helper;
    }

    @Override
    public final LoginSessionCallback invoke() {
        return new LoginSessionCallback(this);
    }



}
