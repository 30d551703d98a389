/*
 * A zero-argument function that returns a new Handler bound to the main Looper, so work posted
 * through it runs on the main thread; every invoke makes another Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainHandlerFactory extends Lambda
        implements Function0 {

    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final Handler create() {
        return new Handler(Looper.getMainLooper());
    }

    MainHandlerFactory() {
        super(0);
    }
}
