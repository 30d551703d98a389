/*
 * Built from one PushMessage plus the kind, event and detail of what happened to it, then sent as
 * JSON with the device and network fields of ReportPayload. Both kind and message must be
 * non-null, as the constructor reads them at once.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * A status report of one push for the server: the kind, the event and its detail, and the push's
 * ids, on top of the device and network fields of ReportPayload.
 */
public final class PushStatus extends ReportPayload {
    @SerializedName("event_kind")
    private final String eventKind;
    @SerializedName("event")
    private final String event;
    @SerializedName("event_detail")
    private final String eventDetail;
    @SerializedName("batch_id")
    private final String batchId;
    @SerializedName("push_id")
    private final String pushId;
    @SerializedName("push_channel")
    private final String pushChannel;
    @SerializedName("push_source")
    private final String pushSource;

    public PushStatus(EventKind kind, String event, String eventDetail, PushMessage message) {
        // Stored by enum constant name, so renaming a constant changes what the server receives.
        this.eventKind = kind.name();
        this.event = event;
        this.eventDetail = eventDetail;
        this.batchId = message.getBatchId();
        this.pushId = message.getPushId();
        this.pushChannel = message.getPushChannel();
        this.pushSource = message.getPushSource();
    }

    public String getDescription() {
        // With event "show", detail "ok" and push id "p1", the text is the kind's name, then "
        // show/ok push p1"; with a null detail the slash part is left out.
        return eventKind + " " + event + (eventDetail != null ? "/" + eventDetail : "") + " push " + pushId;
    }

    public String getPayload() {
        // Gson writes the fields under their SerializedName keys, including those of the
        // superclass.
        return JsonUtils.INSTANCE.getGson().toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PushStatus)) return false;
        // The ReportPayload fields must match too, not only the push fields.
        if (!super.equals(obj)) return false;
        PushStatus that = (PushStatus) obj;
        return eventKind.equals(that.eventKind)
                && equal(event, that.event)
                && equal(eventDetail, that.eventDetail)
                && equal(batchId, that.batchId)
                && equal(pushId, that.pushId)
                && equal(pushChannel, that.pushChannel)
                && equal(pushSource, that.pushSource);
    }

    private static boolean equal(String first, String second) {
        // Null-aware comparison: two nulls are equal, and null never equals a non-null value.
        return first != null ? first.equals(second) : second == null;
    }

    /**
     * Hashes the superclass part and a subset of the fields that equals compares, so equal
     * statuses still get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + eventKind.hashCode();
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (eventDetail != null ? eventDetail.hashCode() : 0);
        result = 31 * result + (pushId != null ? pushId.hashCode() : 0);
        return result;
    }
}
