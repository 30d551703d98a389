/*
 * Records one user event and gives its string-map form. Companion.create gathers the context at
 * the moment it is called: the event id and gesid from EventContext, the origin and start page
 * from the Tracer singleton, the session id from TraceSession, and the current time. The caller
 * supplies only the sub type and the origin name. toMap flattens the record into nine string
 * entries. equals, hashCode and toString cover every field except type.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class UserEventRecord {
    private String eventId;
    private TrackCategory.UserEventType subType;
    private String origin;
    private String startPage;
    private long gesid;
    private long timeStamp;
    private String session;
    private String originName;
    /**
     * The constructor always sets this to TrackCategory.EVENT, and nothing shown changes it, so
     * every record carries the same type.
     */
    private TrackCategory type;

    public UserEventRecord(String eventId,
                         TrackCategory.UserEventType subType,
                         String origin,
                         String startPage,
                         long gesid,
                         long timeStamp,
                         String session,
                         String originName) {
        this.eventId = eventId;
        this.subType = subType;
        this.origin = origin;
        this.startPage = startPage;
        this.gesid = gesid;
        this.timeStamp = timeStamp;
        this.session = session;
        this.originName = originName;
        this.type = TrackCategory.EVENT;
    }

    /**
     * The constructor that takes a marker only forwards to the private one. create is the entry
     * point that fills the context fields.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public UserEventRecord create(TrackCategory.UserEventType subType, String originName) {
            String eventId = EventContext.getEventId();

            Tracer tracer = Tracer.getInstance();
            // checkExpressionValueIsNotNull throws if Tracer.getInstance() returns null, so create
            // fails here rather than at getOrigin.
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            // name() gives the enum constant's declared name, and that text is what gets stored.
            String origin = tracer.getOrigin().name();

            tracer = Tracer.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            String startPage = tracer.getStartPage();

            long gesid = EventContext.getGesid();
            // Wall-clock milliseconds, taken when create runs.
            long timeStamp = System.currentTimeMillis();
            String session = TraceSession.companion.getSessionId();

            return new UserEventRecord(eventId, subType, origin, startPage, gesid, timeStamp, session, originName);
        }
    }

    public final Map<String, String> toMap() {
        // The array is sized for exactly nine pairs, so adding a key means enlarging it. A value
        // can be null, for example sub_type when subType is null, and the resulting map keeps such
        // null values.
        Pair[] pairArray = new Pair[9];
        pairArray[0] = TuplesKt.to("id", this.eventId);
        pairArray[1] = TuplesKt.to("type", this.type.name());
        TrackCategory.UserEventType userEventType = this.subType;
        String string = userEventType != null ? userEventType.getType() : null;
        pairArray[2] = TuplesKt.to("sub_type", string);
        pairArray[3] = TuplesKt.to("origin", this.origin);
        Tracer tracer = Tracer.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
        pairArray[4] = TuplesKt.to("start_page", tracer.getStartPage());
        // Long values become decimal strings, e.g. a gesid of 42 becomes "42".
        pairArray[5] = TuplesKt.to("gesid", String.valueOf(this.gesid));
        pairArray[6] = TuplesKt.to("time_stamp", String.valueOf(this.timeStamp));
        pairArray[7] = TuplesKt.to("session", this.session);
        pairArray[8] = TuplesKt.to("origin_name", this.originName);
        // mapOf keeps the pairs in insertion order. For a duplicate key it keeps the last value,
        // but all nine keys here are distinct.
        return MapsKt.mapOf(pairArray);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise every field except type is compared, and
        // two nulls count as equal through Intrinsics.areEqual.
        if (this != other) {
            if (!(other instanceof UserEventRecord)) {
                return false;
            } else {
                UserEventRecord sessionEvent = (UserEventRecord) other;
                if (Intrinsics.areEqual(this.eventId, sessionEvent.eventId)
                        && Intrinsics.areEqual(this.subType, sessionEvent.subType)
                        && Intrinsics.areEqual(this.origin, sessionEvent.origin)
                        && Intrinsics.areEqual(this.startPage, sessionEvent.startPage)
                        && this.gesid == sessionEvent.gesid
                        && this.timeStamp == sessionEvent.timeStamp
                        && Intrinsics.areEqual(this.session, sessionEvent.session)
                        && Intrinsics.areEqual(this.originName, sessionEvent.originName)) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal records hash alike. A null field counts as 0.
        // Each long is folded to an int by XOR of its high and low halves, e.g. gesid 1L<<32 gives
        // (1L<<32)^1, which casts to 1.
        int result = eventId != null ? eventId.hashCode() : 0;
        result = result * 31 + (subType != null ? subType.hashCode() : 0);
        result = result * 31 + (origin != null ? origin.hashCode() : 0);
        result = result * 31 + (startPage != null ? startPage.hashCode() : 0);
        result = result * 31 + (int) (gesid ^ (gesid >>> 32));
        result = result * 31 + (int) (timeStamp ^ (timeStamp >>> 32));
        result = result * 31 + (session != null ? session.hashCode() : 0);
        result = result * 31 + (originName != null ? originName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SessionEvent(id=" + eventId + ", sub_type=" + this.subType
                + ", origin=" + this.origin + ", start_page=" + this.startPage
                + ", gesid=" + this.gesid + ", time_stamp=" + this.timeStamp + ", session=" + this.session
                + ", origin_name=" + this.originName + ")";
    }
}
