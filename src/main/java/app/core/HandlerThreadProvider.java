/*
 * Kotlin no-argument lambda whose invoke creates and starts a HandlerThread named after the alv ad
 * type. ThreadedAdLoader wraps INSTANCE in a lazy delegate, so the thread is built once, on first
 * use.
 */
package app.core;

import android.os.HandlerThread;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HandlerThreadProvider extends Lambda implements Function0 {
    public static final HandlerThreadProvider INSTANCE = new HandlerThreadProvider();

    HandlerThreadProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createThread();
    }

    public final HandlerThread createThread() {
        HandlerThread thread = new HandlerThread(AdTypes.alv.getTypeName());
        thread.start();
        return thread;
    }
}
