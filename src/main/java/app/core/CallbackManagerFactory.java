/*
 * Creates a new Facebook SDK CallbackManager on each invoke(). The shared INSTANCE is used as a
 * lazy initializer, so each FacebookLoginHelper creates its own manager the first time it needs
 * one.
 */
package app.core;

import com.facebook.CallbackManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackManagerFactory extends Lambda<CallbackManager> implements Function0<CallbackManager> {
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    @Override
    public final CallbackManager invoke() {
        return CallbackManager.Factory.create();
    }

    CallbackManagerFactory() {
        super(0);
    }
}
