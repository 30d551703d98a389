/*
 * Keeps one started HandlerThread per source type name in a static map and hands back that same
 * thread on later requests for the name.
 */
package app.core;

import android.os.HandlerThread;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerThreadPool {
    public static final HandlerThreadPool INSTANCE = new HandlerThreadPool();

    private HandlerThreadPool() {
    }

    private static final HashMap<String, HandlerThread> threads = new HashMap<>();

    /**
     * Synchronized on the single INSTANCE, so two callers asking for a new name at once cannot
     * both create and start a thread for it.
     */
    public final synchronized HandlerThread threadFor(final LoadSourceProvider source) {
        Intrinsics.checkNotNull(source, StringDecoder.decode(""));
        final String name = source.getTypeName();
        HandlerThread thread = threads.get(name);
        if (thread != null) {
            return thread;
        }
        thread = new HandlerThread(name);
        thread.start();
        threads.put(name, thread);
        return thread;
    }

}
