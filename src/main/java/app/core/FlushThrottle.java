/*
 * Limits flushes of the TaskDispatcher to at most one per 20 seconds, using a static timestamp
 * shared by every caller.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public class FlushThrottle {
    private static final long FLUSH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20);
    private static long lastFlushTime = 0;

    public static void flushIfDue() {
        long now = System.currentTimeMillis();
        // The first call always flushes because lastFlushTime starts at 0. Math.abs also lets a
        // clock that jumps backward by more than 20 s trigger a flush.
        if (Math.abs(now - lastFlushTime) > FLUSH_INTERVAL_MS){
            lastFlushTime = now;
            TaskDispatcher.getInstance().flush();
        }
    }
}
