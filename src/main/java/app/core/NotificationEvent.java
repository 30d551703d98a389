/*
 * Immutable record of a user event: id, category, optional sub type, page and session data, a
 * gesture id, a view path id and a timestamp. It follows the Kotlin data-class layout. There is a
 * full constructor, a synthetic constructor whose bit mask picks defaults, field-wise equals and
 * hashCode, and a readable toString. toMap turns the event into string pairs.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class NotificationEvent {
    private final String id;
    private final TrackCategory type;
    private final TrackCategory.UserEventType subType;
    private final String startPage;
    private final String name;
    private final String session;
    private final long gesid;
    private final String pathId;
    private final long timestamp;

    /**
     * Values are stored as given, with no null checks; hashCode counts a null field as 0.
     */
    public NotificationEvent(String id, TrackCategory type, TrackCategory.UserEventType subType, String start_page, String name, String session,
                      long gesId, String pathId, long timestamp) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.startPage = start_page;
        this.name = name;
        this.session = session;
        this.gesid = gesId;
        this.pathId = pathId;
        this.timestamp = timestamp;
    }

    /**
     * Default-argument entry in the Kotlin style. Bit 2 of mask replaces the given type with
     * TrackCategory.EVENT: mask 2 with type null gives EVENT, while mask 0 keeps the given type.
     * The marker is never read.
     */
    public NotificationEvent(
            String id,
            TrackCategory type,
            TrackCategory.UserEventType subType,
            String start_page,
            String name,
            String session,
            long gesId,
            String pathId,
            long timestamp,
            int mask,
            DefaultConstructorMarker constructorMarker)
    {
        this(
                id,
                (mask & 2) != 0 ? TrackCategory.EVENT : type,
                subType,
                start_page,
                name,
                session,
                gesId,
                pathId,
                timestamp);
    }

    public final Map<String, String> toMap() {
        // start_page is read from Tracer when toMap is called, not from the startPage field, so
        // two calls can differ if the tracer's start page changes. sub_type is null when subType
        // is null, and gesid and the timestamp become decimal text.
        Pair[] pairs = new Pair[]{
                TuplesKt.to((Object)"id", (Object)this.id),
                TuplesKt.to((Object)"type", (Object)this.type.name()),
                TuplesKt.to((Object)"sub_type", (Object)( this.subType == null ? null : this.subType.getType())),
                TuplesKt.to((Object)"start_page", (Object)Tracer.getInstance().getStartPage()),
                TuplesKt.to((Object)"gesid", (Object)String.valueOf(this.gesid)),
                TuplesKt.to((Object)"name", (Object)this.name),
                TuplesKt.to((Object)"session", (Object)this.session),
                TuplesKt.to((Object)"time_stamp", (Object)String.valueOf(this.timestamp)),
                TuplesKt.to((Object)"xpath_id", (Object)this.pathId)
        };
        // mapOf keeps the order of the pairs; all nine keys here differ, so no entry replaces
        // another.
        return MapsKt.mapOf(pairs);
    }

    /**
     * Compares all nine fields. Object fields go through Intrinsics.areEqual, which treats two
     * nulls as equal, and the two longs are compared by value.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationEvent) {
                NotificationEvent other2 = (NotificationEvent)other;
                if (!Intrinsics.areEqual(this.id, other2.id)
                    || !Intrinsics.areEqual(this.type, other2.type)
                    || !Intrinsics.areEqual(this.subType, other2.subType)
                    || !Intrinsics.areEqual(this.startPage, other2.startPage)
                    || !Intrinsics.areEqual(this.name, other2.name)
                    || !Intrinsics.areEqual(this.session, other2.session)
                    || this.gesid != other2.gesid) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.pathId, other2.pathId)
                    || this.timestamp != other2.timestamp) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int result = id != null ? id.hashCode() : 0;
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + (subType != null ? subType.hashCode() : 0);
        result = result * 31 + (startPage != null ? startPage.hashCode() : 0);
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (session != null ? session.hashCode() : 0);
        // A long is folded into an int by XOR-ing its high and low halves. For gesid 0x100000005,
        // the halves 1 and 5 give 4.
        result = result * 31 + (int)(this.gesid ^ this.gesid >>> 32);
        result = result * 31 + (pathId != null ? pathId.hashCode() : 0);
        result = result * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
        return result;
    }

    /**
     * Prints the stored startPage field, not the tracer value that toMap uses.
     */
    @Override
    public String toString() {
        return "NotificationEvent(id=" + this.id + ", type=" + this.type + ", sub_type=" + this.subType + ", "
                + "start_page=" + this.startPage + ", name=" + this.name + ", session=" + this.session + ", "
                + "gesid=" + this.gesid + ", path_id=" + this.pathId + ", timestamp=" + this.timestamp + ")";
    }
}
