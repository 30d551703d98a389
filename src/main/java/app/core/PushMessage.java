package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * A push of the in-house push SDK as it arrives (JSON): its ids, the channel and source it came
 * through, and its content (custom) in the format dataType names (see PushType).
 */
public class PushMessage {
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("push_id")
    private String pushId;
    @SerializedName("push_channel")
    private String pushChannel;
    @SerializedName("push_source")
    private String pushSource;
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("custom")
    private String custom;

    public String getBatchId() {
        return batchId;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushChannel() {
        return pushChannel;
    }

    public String getPushSource() {
        return pushSource;
    }

    public String getDataType() {
        return dataType;
    }

    public String getCustom() {
        return custom;
    }
}
