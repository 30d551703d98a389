/*
 * Holds one tracked session's id, origin, start page, gesid and timing, and turns it into a string
 * map for logging. Companion.startSession builds a Session from the current time, the shared
 * static lastSessionStart, the Tracer singleton's origin and start page, and EventContext's gesid.
 * Callers keep lastSessionStart current through the setters, and startSession only reads it.
 * equals, hashCode and toString cover the eight constructor values but not type.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class Session {
    private String sessionId;
    private String origin;
    private String startPage;
    private long gesid;
    private long timeStamp;
    private long startTime;
    private long endTime;
    private long duration;
    /**
     * Set to SESSION for every instance, and nothing in this class reads it.
     */
    private final TrackCategory type;

    public Session(String id,
                   String origin,
                   String startPage,
                   long gesid,
                   long timeStamp,
                   long startTime,
                   long endTime,
                   long duration) {

        // Kotlin null checks: a null id or origin throws at once with the parameter's name.
        // startPage may be null.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(origin, "origin");

        sessionId = id;
        this.origin = origin;
        this.startPage = startPage;
        this.gesid = gesid;
        this.timeStamp = timeStamp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.type = TrackCategory.SESSION;
    }

    public static final Companion companion = new Companion(null);

    /**
     * Static accessors shared by every Session and by the Companion. The value is in epoch
     * milliseconds, because startSession subtracts it from System.currentTimeMillis().
     */
    public static final long getLastSessionStart() {
        return lastSessionStart;
    }

    public static final void setLastSessionStart(long value) {
        lastSessionStart = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setLastSessionStart(long lastSessionStart) {
            Session.setLastSessionStart(lastSessionStart);
        }

        public final long getLastSessionStart() {
            return Session.getLastSessionStart();
        }

        public final Session startSession(String sessionId) {
            Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
            long currentTime = System.currentTimeMillis();
            // Example: with lastSessionStart 1000 and now 4000, duration is 3000, startTime is
            // 1000, and endTime and timeStamp are both 4000. If lastSessionStart was never set it
            // is -1, so startTime is -1 and duration is now + 1.
            long duration = currentTime - getLastSessionStart();
            Tracer tracer = Tracer.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            // Stores the name() of Tracer's current origin, not the origin object itself.
            String origin = tracer.getOrigin().name();
            tracer = Tracer.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            String startPage = tracer.getStartPage();
            long gesid = EventContext.getGesid();
            long timeStamp = currentTime;
            long startTime = getLastSessionStart();
            long endTime = currentTime;
            return new Session(sessionId, origin, startPage, gesid, timeStamp, startTime, endTime, duration);
        }
    }

    /**
     * -1 marks that no session start has been recorded yet.
     */
    private static long lastSessionStart = -1L;

    /**
     * Numbers become decimal strings. start_page is read from Tracer at call time, not from this
     * object's startPage, so the map can differ from toString if Tracer's start page has changed
     * since startSession.
     */
    public final Map<String, String> toMap() {
        Pair[] pairArray = new Pair[8];
        pairArray[0] = TuplesKt.to("id", this.sessionId);
        pairArray[1] = TuplesKt.to("origin", this.origin);
        Tracer tracer = Tracer.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
        pairArray[2] = TuplesKt.to("start_page", tracer.getStartPage());
        pairArray[3] = TuplesKt.to("gesid", String.valueOf(this.gesid));
        pairArray[4] = TuplesKt.to("time_stamp", String.valueOf(this.timeStamp));
        pairArray[5] = TuplesKt.to("start_time", String.valueOf(this.startTime));
        pairArray[6] = TuplesKt.to("end_time", String.valueOf(this.endTime));
        pairArray[7] = TuplesKt.to("duration", String.valueOf(this.duration));
        return MapsKt.mapOf(pairArray);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal without any field comparison. Otherwise every constructor
        // value must match, with strings compared null-safely.
        if (this != other) {
            if (!(other instanceof Session)) {
                return false;
            } else {
                Session session = (Session) other;
                if (Intrinsics.areEqual(this.sessionId, session.sessionId)
                        && Intrinsics.areEqual(this.origin, session.origin)
                        && Intrinsics.areEqual(this.startPage, session.startPage)
                        && this.gesid == session.gesid
                        && this.timeStamp == session.timeStamp
                        && this.startTime == session.startTime
                        && this.endTime == session.endTime
                        && this.duration == session.duration) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.sessionId != null ? this.sessionId.hashCode() : 0;
        result = result * 31 + (this.origin != null ? this.origin.hashCode() : 0);
        result = result * 31 + (this.startPage != null ? this.startPage.hashCode() : 0);
        // Folds each long into an int the same way Long.hashCode does: the high 32 bits XOR the
        // low 32 bits.
        result = result * 31 + (int) (this.gesid ^ this.gesid >>> 32);
        result = result * 31 + (int) (this.timeStamp ^ this.timeStamp >>> 32);
        result = result * 31 + (int) (this.startTime ^ this.startTime >>> 32);
        result = result * 31 + (int) (this.endTime ^ this.endTime >>> 32);
        result = result * 31 + (int) (this.duration ^ this.duration >>> 32);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Session(id=");
        builder.append(this.sessionId);
        builder.append(", origin=");
        builder.append(this.origin);
        builder.append(", start_page=");
        builder.append(this.startPage);
        builder.append(", gesid=");
        builder.append(this.gesid);
        builder.append(", time_stamp=");
        builder.append(this.timeStamp);
        builder.append(", start_time=");
        builder.append(this.startTime);
        builder.append(", end_time=");
        builder.append(this.endTime);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(")");
        return builder.toString();
    }
}
