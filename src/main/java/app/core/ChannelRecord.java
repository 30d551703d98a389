/*
 * Report payload describing a push channel: its type, its token, its trigger info and an AppInfo
 * created in the constructor, each serialized by Gson under its annotated key. Equality and
 * hashing build on the parent's and compare all four fields.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class ChannelRecord extends ReportPayload {
    @SerializedName("channel_type")
    protected String channelType;
    @SerializedName("channel_token")
    protected String channelToken;
    @SerializedName("app")
    protected AppInfo app;
    @SerializedName("trigger_info")
    protected String triggerInfo;

    public ChannelRecord(String channelType, String channelToken, String triggerInfo) {
        this.channelType = channelType;
        this.channelToken = channelToken;
        this.app = new AppInfo();
        this.triggerInfo = triggerInfo;
    }

    /**
     * Map conversion is not supported for this payload, so any call to toMap throws
     * UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> toMap() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChannelRecord)) return false;
        if (!super.equals(obj)) return false;

        ChannelRecord that = (ChannelRecord) obj;

        // channelType, channelToken and app are dereferenced without null checks, so they are
        // expected to be non-null; only triggerInfo may be null on either side.
        if (!this.channelType.equals(that.channelType)) return false;
        if (!this.channelToken.equals(that.channelToken)) return false;
        if (!this.app.equals(that.app)) return false;

        return this.triggerInfo != null ? this.triggerInfo.equals(that.triggerInfo) : that.triggerInfo == null;
    }

    @Override
    public int hashCode() {
        // Chains the parent's hash with the usual multiplier of 31 over the same fields equals
        // compares, so equal records hash alike; a null triggerInfo contributes 0.
        int result = super.hashCode();
        result = 31 * result + this.channelType.hashCode();
        result = 31 * result + this.channelToken.hashCode();
        result = 31 * result + this.app.hashCode();
        result = 31 * result + (this.triggerInfo != null ? this.triggerInfo.hashCode() : 0);
        return result;
    }
}
