/*
 * Builds a JSON object describing the app and device for reporting: package name, app version,
 * identity values from AppIdentity, and the key and region of the supplied AppContext. Each entry
 * goes through putIfPresent, so a missing value leaves its field out instead of writing null or an
 * empty string.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoBuilder
{
    private static final String secondaryIdKey = StringDecoder.decode("");
    private static final String packageKey = StringDecoder.decode("");
    private static final String appVersionKey = StringDecoder.decode("");
    private static final String deviceIdKey = StringDecoder.decode("");
    private static final String channelKey = StringDecoder.decode("");
    private static final String userKey = StringDecoder.decode("");

    static JSONObject buildDeviceJson(AppContext context) throws JSONException
    {
        Context ctx = context.getContext();
        JSONObject json = new JSONObject();
        putIfPresent(json, packageKey, ctx.getPackageName());
        putIfPresent(json, appVersionKey, AppIdentity.getAppVersion(ctx));
        putIfPresent(json, deviceIdKey, AppIdentity.getIdentity(ctx));
        // The same AppIdentity.getIdentity result is written a second time, under another key.
        putIfPresent(json, secondaryIdKey, AppIdentity.getIdentity(ctx));
        putIfPresent(json, channelKey, context.getKey());
        putIfPresent(json, userKey, context.getRegion());
        return json;
    }

    private static void putIfPresent(JSONObject json, String key, String value) throws JSONException
    {
        // TextUtils.isEmpty treats null as empty, so json.put never receives a null key or value
        // and that field is simply omitted.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;
        json.put(key, value);
    }
}
