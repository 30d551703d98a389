/*
 * Common envelope for reports: token, creation timestamp, time zone offset, device and network
 * snapshots, and a VIP flag, all filled in at construction. equals and hashCode cover every field.
 * toMap flattens only the token, the device and network maps and the VIP flag into one parameter
 * map.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ReportPayload {
    @SerializedName("token")
    protected String token = String.valueOf(SdkHub.getConfigProvider().getToken());
    /**
     * Wall-clock milliseconds at construction.
     */
    @SerializedName("ts")
    protected long timestamp = System.currentTimeMillis();
    /**
     * The raw offset in seconds, without daylight saving. For example, UTC+8 is 28,800,000 ms,
     * which becomes 28,800.
     */
    @SerializedName("tz")
    protected long timezoneOffset = TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getRawOffset());
    @SerializedName("device")
    protected DeviceInfo device = new DeviceInfo();
    @SerializedName("network")
    protected NetworkParams network = new NetworkParams();

    /**
     * Set to one of two decoded strings, chosen by the VIP setting. isVip is the only field that
     * equals, hashCode and toMap check for null.
     */
    @SerializedName("is_vip")
    protected String isVip = StringDecoder.decode(SdkHub.getConfigProvider().isVip() ? "" : "");

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ReportPayload))
            return false;

        ReportPayload report = (ReportPayload) paramObject;
        if (timestamp != report.timestamp)
            return false;
        if (timezoneOffset != report.timezoneOffset)
            return false;
        if (!token.equals(report.token))
            return false;
        if (!device.equals(report.device))
            return false;
        if (!network.equals(report.network))
            return false;
        if (isVip != null) {
            return isVip.equals(report.isVip);
        } else return report.isVip == null;
    }

    @Override
    public int hashCode() {
        int i;
        int m = this.token.hashCode();
        int n = (int) (this.timestamp ^ this.timestamp >>> 32);
        int i1 = (int) (this.timezoneOffset ^ this.timezoneOffset >>> 32);
        int i2 = this.device.hashCode();
        int i3 = this.network.hashCode();
        if (this.isVip != null) {
            i = this.isVip.hashCode();
        } else {
            i = 0;
        }
        // Uses the same 31-multiplier folding as DeviceInfo, with token first and isVip last; a
        // null isVip counts as 0.
        return 31 * (i3 + 31 * (i2 + 31 * (i1 + 31 * (n + 31 * m)))) + i;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(StringDecoder.decode(""), token);
        // Entries are merged into one flat map, so a device or network key equal to an earlier key
        // replaces that entry. The timestamp and time zone offset are not put in the map.
        parameters.putAll(device.toDPMap());
        parameters.putAll(network.toDPMap());
        if (isVip != null) {
            parameters.put(StringDecoder.decode(""), isVip);
        }
        return parameters;
    }
}
