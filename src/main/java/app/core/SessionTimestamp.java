/*
 * Records a wall-clock time, a monotonic elapsed-realtime reading and a session id; the
 * constructor captures both clocks, and Factory.obtain refreshes them and sets the id.
 */
package app.core;

import android.os.SystemClock;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionTimestamp {

    private long wallClockTime;
    private long elapsedTime;
    private String sessionId;
    public static final Factory factory = new Factory(null);


    public SessionTimestamp() {
        // currentTimeMillis can jump when the device time is changed, while elapsedRealtime counts
        // steadily since boot, so durations are best taken from elapsedTime.
        this.wallClockTime = System.currentTimeMillis();
        this.elapsedTime = SystemClock.elapsedRealtime();
    }

    public final long getWallClockTime() {
        return this.wallClockTime;
    }

    public final void setWallClockTime(long wallClockTime) {
        this.wallClockTime = wallClockTime;
    }

    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    public final void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static final class Factory {
        private Factory() { }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reuses a non-null timestamp, returning the same object with its times overwritten; a
         * null argument allocates a new one whose constructor readings are replaced straight away.
         */
        public SessionTimestamp obtain(SessionTimestamp timestamp, String sessionId) {
            if (timestamp == null) {
                timestamp = new SessionTimestamp();
            }
            timestamp.setWallClockTime(System.currentTimeMillis());
            timestamp.setElapsedTime(SystemClock.elapsedRealtime());
            timestamp.setSessionId(sessionId);
            return timestamp;
        }
    }
}
