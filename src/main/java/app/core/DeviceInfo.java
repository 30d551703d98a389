/*
 * Captures device identity when the object is built: locale, manufacturer, model, an OS label, the
 * OS release and the build fingerprint. The values come from Build and VersionInfo and are not
 * refreshed afterwards. equals and hashCode cover all six fields, and toDPMap flattens the same
 * six into a map of request parameters.
 */
package app.core;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo extends BaseParams {
    @SerializedName("locale")
    private String locale = VersionInfo.INSTANCE.getLocale();
    /**
     * String.valueOf turns a null Build field into the text "null", so the Build-derived fields
     * are never null.
     */
    @SerializedName("manufacturer")
    private String manufacturer = String.valueOf(Build.MANUFACTURER);
    @SerializedName("model")
    private String model = String.valueOf(Build.MODEL);
    @SerializedName("os")
    private String os = StringDecoder.decode("");
    @SerializedName("osv")
    private String osVersion = String.valueOf(Build.VERSION.RELEASE);
    @SerializedName("fg")
    private String fingerprint=String.valueOf(android.os.Build.FINGERPRINT);

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    /**
     * Compares the six fields in declaration order and returns false at the first difference.
     */
    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (this != paramObject) {
            if (!(paramObject instanceof DeviceInfo))
                return false;
        } else {
            return bool;
        }
        DeviceInfo localEntity = (DeviceInfo) paramObject;
        if (!locale.equals(localEntity.locale)) {
            return false;
        }
        if (!manufacturer.equals(localEntity.manufacturer)) {
            return false;
        }
        if (!model.equals(localEntity.model)) {
            return false;
        }
        if (!os.equals(localEntity.os)) {
            return false;
        }
        if (!osVersion.equals(localEntity.osVersion)) {
            return false;
        }
        if (!fingerprint.equals(localEntity.fingerprint)) {
            return false;
        }
        return bool;
    }

    /**
     * Folds the six hashes with multiplier 31 in declaration order, starting with locale. If every
     * hash were 1, the result would be 31^5+31^4+31^3+31^2+31+1 = 29,583,456.
     */
    @Override
    public int hashCode() {
        int i = this.locale.hashCode();
        int j = this.manufacturer.hashCode();
        int k = this.model.hashCode();
        int m = this.os.hashCode();
        int n = this.osVersion.hashCode();
        int i1 = this.fingerprint.hashCode();
        return 31 * (n + 31 * (m + 31 * (k + 31 * (j + 31 * i)))) + i1;
    }


    @Override
    public Map<String, Object> toDPMap() {
        // A fresh HashMap is built on each call. Its keys come from decoded strings, not from the
        // @SerializedName names.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put(StringDecoder.decode(""), locale);
        parameters.put(StringDecoder.decode(""), manufacturer);
        parameters.put(StringDecoder.decode(""), model);
        parameters.put(StringDecoder.decode(""), os);
        parameters.put(StringDecoder.decode(""), osVersion);
        parameters.put(StringDecoder.decode(""), fingerprint);
        return parameters;
    }
}
