/*
 * Stateless factory used as the lazy initializer in AdController; each invoke builds a new Handler
 * bound to the main thread's Looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainHandlerLazy extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerLazy INSTANCE = new MainHandlerLazy();

    MainHandlerLazy() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
