/*
 * Captures the network type name and the operator code from NetworkUtils once, when the object is
 * built. Both fields take part in equals and hashCode, but toDPMap exports only the network type.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class NetworkParams extends BaseParams {
    @SerializedName("type")
    private String networkType = NetworkUtils.getNetworkTypeName();

    @SerializedName("mnc")
    private String mobileNetworkCode = NetworkUtils.getOperatorCode();

    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (this == paramObject) {
            return bool;
        }
        if (!(paramObject instanceof NetworkParams)) {
            return false;
        }
        NetworkParams entity = (NetworkParams) paramObject;
        if (!networkType.equals(entity.networkType)) {
            return false;
        }
        if (!mobileNetworkCode.equals(entity.mobileNetworkCode)) {
            return false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        int x = this.networkType.hashCode();
        int y = this.mobileNetworkCode.hashCode();
        // Example: with field hashes 2 and 5, the result is 31*2+5 = 67.
        return 31 * x + y;
    }

    @Override
    public Map<String, Object> toDPMap() {
        HashMap<String, Object> parameters = new HashMap<>();
        // The map holds a single entry under a decoded key; the operator code is not put in it.
        parameters.put(StringDecoder.decode(""), networkType);
        return parameters;
    }
}
