/*
 * Process-wide singleton that counts launches and keeps the last launch time and a numeric state.
 * It also builds a session id once per process.
 */
package app.core;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

public final class SessionTimer {

    public static final SessionTimer INSTANCE = new SessionTimer();
    private static int launchCount;
    private static long startTime;
    private static String sessionId;
    private static int state;

    private SessionTimer() {
    }

    public final String getSessionId() {
        if (sessionId == null) {
            // Built lazily from elapsed realtime minus process CPU time, a fixed separator and the
            // pid, then cached for later calls.
            sessionId = String.valueOf(SystemClock.elapsedRealtime() - android.os.Process.getElapsedCpuTime()) + StringDecoder.decode("aQ==") + android.os.Process.myPid();
        }
        String str = sessionId;
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return str;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int i) {
        state = i;
    }

    public final int getLaunchCount() {
        return launchCount;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void recordLaunch() {
        launchCount++;
        // Uses elapsedRealtime, so the time is in milliseconds since boot and is unaffected by
        // wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }

}
