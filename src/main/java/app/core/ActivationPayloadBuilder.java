/*
 * Builds the JSON payload for an activation report. The fields are app id and version, platform
 * (for type 0 or 1), OS and device fields, locale, a timestamp in seconds, and screen fields when
 * the display size is known. The config's attributes and optional ids follow, then a digest of the
 * salt and a signed extra object. Key names are constants from StringDecoder, computed once when
 * the class loads. The version code and display metrics are cached in static fields after the
 * first lookup, so later calls reuse them.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class ActivationPayloadBuilder {

    private static final String KEY_CHANNEL = StringDecoder.decode("");
    private static final String KEY_APP_VERSION = StringDecoder.decode("");
    private static final String KEY_PLATFORM = StringDecoder.decode("");
    private static final String KEY_SDK_TYPE = StringDecoder.decode("");
    private static final String KEY_OS_VERSION = StringDecoder.decode("");
    private static final String KEY_MODEL = StringDecoder.decode("");
    private static final String KEY_SESSION_ID = StringDecoder.decode("");
    private static final String KEY_RESERVED_A = StringDecoder.decode("");
    private static final String KEY_RESERVED_B = StringDecoder.decode("");
    private static final String KEY_USER_ID = StringDecoder.decode("");
    private static final String KEY_LOCALE = StringDecoder.decode("");
    private static final String KEY_MANUFACTURER = StringDecoder.decode("");
    private static final String KEY_SDK_INT = StringDecoder.decode("");
    private static final String KEY_TIMESTAMP = StringDecoder.decode("");
    private static final String KEY_SCREEN_RESOLUTION = StringDecoder.decode("");
    private static final String KEY_DENSITY_DPI = StringDecoder.decode("");
    private static final String KEY_SCREEN_SIZE = StringDecoder.decode("");
    private static final String KEY_EXT_INFO = StringDecoder.decode("");
    private static final String KEY_SIGN = StringDecoder.decode("");
    private static final String KEY_ENCRYPTED_DATA = StringDecoder.decode("");
    private static final String KEY_EXTRA_JSON = StringDecoder.decode("");

    /**
     * -1 means not read yet. If the lookup fails the field stays -1, so the next call tries again;
     * this call returns "-1".
     */
    private static int cachedVersionCode = -1;
    /**
     * Filled from the first context passed in and reused for every later payload.
     */
    private static DisplayMetrics cachedMetrics = null;

    static JSONObject buildPayload(TrackerConfig config, int type) throws JSONException {
        JSONObject out = new JSONObject();
        Context ctx = config.getContext();
        out.put(KEY_CHANNEL, config.getAppId());
        out.put(KEY_APP_VERSION, getVersionCode(ctx));
        // Only types 0 and 1 set a platform value; any other type leaves the key out.
        if (type == 0) {
            out.put(KEY_PLATFORM, StringDecoder.decode(""));
        } else if (type == 1) {
            out.put(KEY_PLATFORM, StringDecoder.decode(""));
        }
        out.put(KEY_SDK_TYPE, StringDecoder.decode(""));
        out.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        out.put(KEY_MANUFACTURER, Build.MANUFACTURER);
        out.put(KEY_MODEL, Build.MODEL);
        out.put(KEY_SDK_INT, String.valueOf(Build.VERSION.SDK_INT));
        out.put(KEY_LOCALE, getLocaleString());
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        out.put(KEY_TIMESTAMP, System.currentTimeMillis() / 1000);
        DisplayMetrics metrics = getDisplayMetrics(ctx);
        // If no window manager was found, the metrics stay zero and all three screen fields are
        // left out.
        if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
            out.put(KEY_SCREEN_SIZE, String.valueOf(getScreenDiagonal(ctx)));
            out.put(KEY_DENSITY_DPI, String.valueOf(metrics.densityDpi));
            out.put(KEY_SCREEN_RESOLUTION, getScreenResolution(ctx));
        }
        List<Attribute> attrs = config.getAttributes();
        if (attrs != null) {
            for (Attribute a : attrs) {
                // Attributes are written after the fixed fields, so an attribute whose key matches
                // a fixed key replaces that field's value.
                out.put(a.getKey(), a.getValue());
            }
        }
        // Each optional value goes under the key shown; an empty or null value adds nothing.
        putIfPresent(out, KEY_USER_ID, config.getChannel());
        putIfPresent(out, KEY_SESSION_ID, config.getExtraField());
        putIfPresent(out, KEY_EXT_INFO, config.getSession());
        putIfPresent(out, KEY_SIGN, config.getUserId());
        // A hex digest of SysUtils' salt, computed anew on every call.
        out.put(KEY_ENCRYPTED_DATA, HashUtils.instance.digestHex(SysUtils.getSalt()));
        out.put(KEY_EXTRA_JSON, encodeExtra(config));
        return out;
    }

    private static void putIfPresent(JSONObject json, String key, String value)
            throws JSONException {
        // An empty key, as well as an empty value, skips the entry, so the JSON never gets a ""
        // key from here.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        json.put(key, value);
    }

    private static String encodeExtra(TrackerConfig config) throws JSONException {
        JSONObject extra = new JSONObject();
        // The key names are reversed after they are read from StringDecoder.
        putIfPresent(extra, reverse2(StringDecoder.decode("")), config.getDeviceId());
        putIfPresent(extra, reverse2(StringDecoder.decode("")), config.getAppKey());
        // The extra object is turned to text and then signed; the payload stores the signed
        // string, not a nested object.
        return SysUtils.signString(extra.toString());
    }

    private static String getLocaleString() {
        String lang = Locale.getDefault().getLanguage();
        String region = Locale.getDefault().getCountry();
        // Language and country are formatted into one string with a format from StringDecoder.
        return String.format(StringDecoder.decode(""), lang, region);
    }

    private static String getVersionCode(Context context) {
        if (cachedVersionCode != -1) {
            return String.valueOf(cachedVersionCode);
        }
        try {
            cachedVersionCode =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                .versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(cachedVersionCode);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (cachedMetrics != null) {
            return cachedMetrics;
        }
        cachedMetrics = new DisplayMetrics();
        // The service name comes from StringDecoder; if no manager is returned, the metrics stay
        // zero.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(cachedMetrics);
        }
        return cachedMetrics;
    }

    private static double getScreenDiagonal(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // The diagonal is in inches: pixels divided by 160 times the density scale. For 1080 by
        // 1920 at density 3.0, sqrt(1920² + 1080²) ≈ 2202.9, and divided by 480 that gives about
        // 4.59.
        double pixels = Math.sqrt(Math.pow(metrics.heightPixels, 2)
                                  + Math.pow(metrics.widthPixels, 2));
        return pixels / (160 * metrics.density);
    }

    private static String getScreenResolution(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Height comes first, then a separator from StringDecoder, then width.
        return metrics.heightPixels + StringDecoder.decode("") + metrics.widthPixels;
    }

    private static String reverse2(String in) {
        // Reverses the characters: "abc" becomes "cba".
        return new StringBuffer(in).reverse().toString();
    }
}
