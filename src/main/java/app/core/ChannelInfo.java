/*
 * Holds one channel string that Gson fills from the JSON "channel" field.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public final class ChannelInfo {
    @SerializedName("channel")
    private String channel;

    public final String getChannel() {
            return channel;
    }
}
