/*
 * Collects device and app facts through DeviceInfo5 and turns them into the parameter map of an ad
 * request. Identifier fields are filled only when CmsAdPreferences allows tracking; otherwise they
 * keep their empty defaults. toMap adds three of them only when non-empty and, while
 * DebugFlags.enabled is true, returns RequestSigner's signed map instead.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceRequestParams {
    private String deviceId = StringDecoder.decode("");
    private String appVersion;
    private int networkStatus;
    private String advertisingId;
    private String screenSize = "";
    private String carrier;
    private int connectionType;
    private String ipAddress = "";
    private String macAddress = "";
    private String location = "";
    private String deviceModel = Build.MODEL;
    private String manufacturer = Build.MANUFACTURER;
    private int platform = 1;
    private String osVersion = Build.VERSION.RELEASE;
    private String buildId;
    private String resolution;
    private String brand;
    private boolean consentGranted;

    public DeviceRequestParams(Context context) {
        Context appCtx = CmsAdContext.getContext();
        // Consent comes from the SDK's stored context, not from the argument; with no stored
        // context it stays false.
        boolean consent = false;
        CmsAdPreferences prefs = null;
        if (appCtx != null) {
            prefs = new CmsAdPreferences(CmsAdContext.getContext());
            consent = prefs.isTrackingAllowed();
        }
        this.advertisingId = DeviceInfo5.getAdvertisingId(context);
        int type;
        // networkStatus holds a screen class: 1 for small or normal screens, 2 for large or
        // bigger.
        if (DeviceInfo5.isSmallScreen(context)) {
            type = 1;
        } else {
            type = 2;
        }
        networkStatus = type;
        // connectionType receives the app's version code, carrier the MCC and resolution the MNC.
        connectionType = DeviceInfo5.getVersionCode(context);
        carrier = DeviceInfo5.getMcc(context);
        resolution = DeviceInfo5.getMnc(context);
        // prefs is non-null here, since consent can only be true after prefs was created.
        if (consent) {
            macAddress = DeviceInfo5.getSecondaryId(context);
            location = DeviceInfo5.getUniqueId(context);
            ipAddress = prefs.getStoredToken();
            screenSize = DeviceInfo5.getAndroidId(context);
        }
        // buildId receives the locale code, appVersion the package name and brand the version
        // name.
        buildId = DeviceInfo5.getLocaleCode();
        appVersion = DeviceInfo5.getPackageName(context);
        brand = DeviceInfo5.getAppVersion(context);
        consentGranted = consent;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(""), deviceId);
        map.put(StringDecoder.decode(""), appVersion);

        map.put(StringDecoder.decode(""), String.valueOf(networkStatus));
        map.put(StringDecoder.decode(""), advertisingId);
        // screenSize is always put, as an empty string when tracking is not allowed.
        map.put(StringDecoder.decode(""), screenSize);
        map.put(StringDecoder.decode(""), String.valueOf(connectionType));
        // Left out entirely when empty, so without consent these three keys are absent.
        if (!TextUtils.isEmpty(macAddress)) {
            map.put(StringDecoder.decode(""), macAddress);
        }
        if (!TextUtils.isEmpty(location)) {
            map.put(StringDecoder.decode(""), location);
        }
        if (!TextUtils.isEmpty(ipAddress)) {
            map.put(StringDecoder.decode(""), ipAddress);
        }
        map.put(StringDecoder.decode(""), deviceModel);
        map.put(StringDecoder.decode(""), manufacturer);
        map.put(StringDecoder.decode(""), String.valueOf(platform));
        map.put(StringDecoder.decode(""), osVersion);
        map.put(StringDecoder.decode(""), buildId);
        map.put(StringDecoder.decode(""), carrier);
        map.put(StringDecoder.decode(""), resolution);
        map.put(StringDecoder.decode(""), brand);
        map.put(StringDecoder.decode(""), consentGranted + "");
        if (DebugFlags.enabled.booleanValue()) {
            // The signed map replaces the plain one as the return value.
            map = RequestSigner.buildSignedParams(map);
        }
        return map;
    }
}
