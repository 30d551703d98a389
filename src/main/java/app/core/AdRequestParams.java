/*
 * Builds the query of one request. create copies the caller's four request values and reads the
 * app and device fields once from DeviceInfo5 and CarrierLocaleInfo. toParams then flattens every
 * field into a string map whose keys come from StringDecoder.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of an in-house ad request (HttpAdLoader): the slot, ad format, app key and
 * extra parameters, with the app and device data.
 */
public class AdRequestParams {
    public String slotId;
    public String adFormat;
    public String appKey;
    public String extraParams;
    public String packageName;
    public String appVersion;
    public String advertisingId;
    public String androidId;
    public String mcc;
    public String mnc;
    public String locale;

    /**
     * Device values are captured here at creation and are not read again, so a reused instance
     * keeps its first readings.
     */
    public static AdRequestParams create(Context context, String slotId, String adFormat, String appKey, String extraParams) {
        AdRequestParams info = new AdRequestParams();
        info.slotId = slotId;
        info.adFormat = adFormat;
        info.appKey = appKey;
        info.extraParams = extraParams;
        info.packageName = DeviceInfo5.getPackageName(context);
        info.appVersion = DeviceInfo5.getAppVersion(context);
        info.advertisingId = DeviceInfo5.getAdvertisingId(context);
        info.androidId = DeviceInfo5.getAndroidId(context);
        info.mcc = DeviceInfo5.getMcc(context);
        info.mnc = DeviceInfo5.getMnc(context);
        info.locale = CarrierLocaleInfo.getLocale(context);
        return info;
    }

    public Map<String, String> toParams() {
        // HashMap accepts null values, so a field the helpers left null is still put in the map
        // with a null value. If two decoded keys are equal, the later put replaces the earlier
        // value.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), slotId);
        params.put(StringDecoder.decode(""), adFormat);
        params.put(StringDecoder.decode(""), appKey);
        params.put(StringDecoder.decode(""), extraParams);
        params.put(StringDecoder.decode(""), packageName);
        params.put(StringDecoder.decode(""), appVersion);
        params.put(StringDecoder.decode(""), advertisingId);
        params.put(StringDecoder.decode(""), androidId);
        params.put(StringDecoder.decode(""), mcc);
        params.put(StringDecoder.decode(""), mnc);
        params.put(StringDecoder.decode(""), locale);
        return params;
    }
}
