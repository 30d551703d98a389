/*
 * Supplies the background Handler for each AdSlotLoader's lazy delegate: each invocation starts a
 * new HandlerThread and returns a Handler on its looper.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HandlerFactory extends Lambda implements Function0 {

    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public final Handler create() {
        HandlerThread t = new HandlerThread(StringDecoder.decode(""));
        t.start();
        return new Handler(t.getLooper());
    }


    @Override
    public Object invoke() {
        return create();
    }

    HandlerFactory() {
        super(0);
    }
}
