/*
 * Immutable value object for one ad tracking event. The short constructor fixes the category to
 * AD, and the long one takes it explicitly and rejects a null type, origin or session; the
 * remaining strings may be null. toMap flattens the record into string pairs for logging, while
 * equals, hashCode and toString all cover the same eleven fields.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class AdRecord {
    private final String id;
    private final TrackCategory.AdEventType subType;
    /**
     * Kept as a long. toMap renders it with String.valueOf, so 42 becomes "42".
     */
    private final long gesid;
    private final String name;
    private final String extId;
    private final String session;
    private final String startPage;
    private final String pageId;
    private final TraceOrigin origin;
    private final TrackCategory type;
    private final long timestamp;

    /**
     * Inserts TrackCategory.AD as the second argument and keeps every other argument in its order.
     */
    public AdRecord(String id, TrackCategory.AdEventType subType, TraceOrigin origin, String startPage, String name, long gesid, long timestamp, String session, String pageId, String extId) {
        this(id, TrackCategory.AD, subType, origin, startPage, name, gesid, timestamp, session, pageId, extId);
    }

    public AdRecord(String id, TrackCategory type, TrackCategory.AdEventType subType, TraceOrigin origin, String startPage, String name, long gesid, long timestamp, String session, String pageId, String extId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(session, "session");
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.origin = origin;
        this.startPage = startPage;
        this.name = name;
        this.gesid = gesid;
        this.timestamp = timestamp;
        this.session = session;
        this.pageId = pageId;
        this.extId = extId;
    }

    /**
     * Builds an eleven-entry map in a fixed key order. sub_type is null when no subtype is set,
     * and both longs become decimal strings. The start_page value is read from the tracer
     * singleton at call time instead of from the startPage field, and null fields become null
     * values in the map.
     */
    public final Map<String, String> toMap() {
        Pair[] pairArr = new Pair[11];
        pairArr[0] = TuplesKt.to("id", this.id);
        pairArr[1] = TuplesKt.to("type", this.type.name());
        TrackCategory.AdEventType subType = this.subType;
        pairArr[2] = TuplesKt.to("sub_type", subType != null ? subType.getType() : null);
        pairArr[3] = TuplesKt.to("origin", this.origin.name());
        // The tracer instance must exist when toMap runs. A null instance fails this not-null
        // check and throws.
        Tracer instance = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
        pairArr[4] = TuplesKt.to("start_page", instance.getStartPage());
        pairArr[5] = TuplesKt.to("name", this.name);
        pairArr[6] = TuplesKt.to("gesid", String.valueOf(this.gesid));
        pairArr[7] = TuplesKt.to("session", this.session);
        pairArr[8] = TuplesKt.to("time_stamp", String.valueOf(this.timestamp));
        pairArr[9] = TuplesKt.to("page_id", this.pageId);
        pairArr[10] = TuplesKt.to("ext_id", this.extId);
        return MapsKt.mapOf(pairArr);
    }

    /**
     * A same-reference call returns true at once. Otherwise the two longs are compared by value
     * and every other field is compared null-tolerantly through areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdRecord) {
                AdRecord adRecord = (AdRecord) obj;
                if (Intrinsics.areEqual(this.id, adRecord.id) && Intrinsics.areEqual(this.type, adRecord.type) && Intrinsics.areEqual(this.subType, adRecord.subType) && Intrinsics.areEqual(this.origin, adRecord.origin) && Intrinsics.areEqual(this.startPage, adRecord.startPage) && Intrinsics.areEqual(this.name, adRecord.name)
                        && this.gesid == adRecord.gesid && this.timestamp == adRecord.timestamp
                        && Intrinsics.areEqual(this.session, adRecord.session) && Intrinsics.areEqual(this.pageId, adRecord.pageId) && Intrinsics.areEqual(this.extId, adRecord.extId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with a multiplier of 31, and a null field counts as 0. Each long is reduced
     * to an int by xoring its high and low halves. For example, 2^32+1 gives 1 xor 1, which is 0.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        TrackCategory trackCategory = this.type;
        hashCode = (hashCode + (trackCategory != null ? trackCategory.hashCode() : 0)) * 31;
        TrackCategory.AdEventType adEventType = this.subType;
        hashCode = (hashCode + (adEventType != null ? adEventType.hashCode() : 0)) * 31;
        TraceOrigin traceOrigin = this.origin;
        hashCode = (hashCode + (traceOrigin != null ? traceOrigin.hashCode() : 0)) * 31;
        str = this.startPage;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        long j = this.gesid;
        int i2 = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        j = this.timestamp;
        hashCode = (i2 + ((int) (j ^ (j >>> 32)))) * 31;
        str = this.session;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.pageId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.extId;
        return hashCode + (str != null ? str.hashCode() : i);
    }

    @Override
    public String toString() {
        return "AdRecord(id=" + this.id + ", type=" + this.type + ", sub_type=" + this.subType + ", origin=" + this.origin + ", start_page=" + this.startPage + ", name=" + this.name + ", gesid=" + this.gesid + ", timestamp=" + this.timestamp + ", session=" + this.session + ", page_id=" + this.pageId + ", ext_id=" + this.extId + ")";
    }
}
