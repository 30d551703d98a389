/*
 * Keeps a static reset timestamp from the device's elapsed-realtime clock.
 */
package app.core;

import android.os.SystemClock;

public class ElapsedClock {

    private static Long startTime = -1L;

    public static void reset() {
        startTime = SystemClock.elapsedRealtime();
    }

}
