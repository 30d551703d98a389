/*
 * Stateless helpers reached through static methods or the INSTANCE singleton. The network checks
 * all read the active NetworkInfo and treat a missing manager or network as offline. The telephony
 * getters return "" when there is no context or service. The view helpers measure on-screen
 * rectangles from global visible bounds. The one shared piece of state is the cached thread pool
 * that getExecutor hands out.
 */
package app.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's device helpers: network state and operator, the SDK's background executor, digests
 * and keys, the screen and lock state, and the views that cover an ad view.
 */
public final class AdSdkUtils {
    public static final AdSdkUtils INSTANCE = new AdSdkUtils();
    /**
     * A cached pool makes threads as needed and reuses idle ones, and every getExecutor caller
     * shares it.
     */
    private static final Executor executor = Executors.newCachedThreadPool();

    private AdSdkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager gives null here, which makes every network check below return false.
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Available can be true while not yet connected, so this can be true when isConnected is
        // false.
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only TYPE_WIFI passes here and only TYPE_MOBILE passes in isMobileConnected. Other
        // types, such as ethernet, fail both while isConnected is true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Whether the SDK may work now: there is a context and a connected network.
     */
    public static boolean check(Context context) {
        // The null test comes first, so a null context returns false without reaching
        // getSystemService.
        return context != null && isConnected(context);
    }

    public final boolean isOnline(Context context) {
        return isConnected(context);
    }

    public final boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /**
     * 0 when a stored slot config is readable JSON, else the config parse error code 8002.
     */
    public final int check(String raw) {
        // Any JSONException gives 8002, including text that is valid JSON but not an object, such
        // as an array.
        try {
            new JSONObject(raw);
            return 0;
        } catch (JSONException e) {
            return 8002;
        }
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final int getNetworkType(Context context) {
        return NetworkTypeHelper.getNetworkType(context);
    }

    public final String getNetworkOperator(Context context) {
        return CarrierLocaleInfo.getNetworkOperator(context);
    }

    public final String getSimOperator(Context context) {
        TelephonyManager manager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        // "" when the context or the telephony service is missing. The same applies to the country
        // and carrier getters below.
        return manager != null ? manager.getSimOperator() : "";
    }

    public final String getCountryIso(Context context) {
        TelephonyManager manager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        return manager != null ? manager.getSimCountryIso() : "";
    }

    public final String getCarrierName(Context context) {
        TelephonyManager manager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        return manager != null ? manager.getNetworkOperatorName() : "";
    }

    public final String getLocale(Context context) {
        return CarrierLocaleInfo.getLocale(context);
    }

    /**
     * Adds the device's model, OS version, locale, network type and operator to request params.
     */
    public final void addDeviceInfo(Context context, Map<String, Object> params) {
        // The keys are hidden strings. Model and SDK level are always added. Locale and network
        // type need a context, and the operator is added only when it is non-empty.
        params.put(StringDecoder.decode(""), Build.MODEL);
        params.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        if (context != null) {
            params.put(StringDecoder.decode(""), getLocale(context));
            params.put(StringDecoder.decode(""), getNetworkType(context));
            String operator = getNetworkOperator(context);
            if (!TextUtils.isEmpty(operator)) {
                params.put(StringDecoder.decode(""), operator);
            }
        }
    }

    public final boolean canScheduleAlarm(Context context) {
        // Unlike the network checks, this and the screen and keyguard checks below do not test for
        // a null context.
        return context.getSystemService(Context.ALARM_SERVICE) != null;
    }

    /**
     * Whether the screen is on.
     */
    public final boolean isDeviceReady(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isScreenOn();
    }

    /**
     * Whether the keyguard is showing.
     */
    public final boolean isLimitedMode(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }

    /**
     * Whether the keyguard needs a PIN, pattern or password to unlock.
     */
    public final boolean isLimitEnforced(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardSecure();
    }

    /**
     * The hex MD5 of the bytes.
     */
    public final String digest(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // BigInteger with signum 1 reads the digest as positive, and %032x pads with zeros.
            // Without the padding, a digest whose first byte is 0x0f would lose its leading zero
            // and be shorter than 32 hex characters.
            return String.format("%032x", new BigInteger(1, messageDigest.digest(bytes)));
        } catch (Exception e) {
            // Any failure returns "" instead of throwing.
            return "";
        }
    }

    /**
     * A new key for one ad of the placement mode: the digest of the mode, the time and a random id.
     */
    public final String buildCacheKey(int mode) {
        // The random UUID makes two keys differ even for the same mode in the same millisecond.
        // getBytes uses the platform default charset.
        return digest((mode + " " + System.currentTimeMillis() + " " + UUID.randomUUID()).getBytes());
    }

    public final boolean isViewShown(View view) {
        // isShown also requires every ancestor to be visible. The rectangle test fails when the
        // view is clipped fully off-screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The screen rectangles of the visible views drawn above the view in its parents.
     */
    public final ArrayList<ViewBounds> getViewBounds(View view) {
        ArrayList<ViewBounds> bounds = new ArrayList<>();
        Rect viewRect = new Rect();
        // A view with no visible area has nothing covering it, so the list is empty.
        if (!view.getGlobalVisibleRect(viewRect)) {
            return bounds;
        }
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Only children after this one in the group's child order are checked, since ViewGroup
            // draws them later and so above it by default.
            for (int i = group.indexOfChild(child) + 1; i < group.getChildCount(); i++) {
                View sibling = group.getChildAt(i);
                Rect rect = new Rect();
                if (sibling.getVisibility() == View.VISIBLE && sibling.getGlobalVisibleRect(rect) && Rect.intersects(rect, viewRect)) {
                    // The sibling's whole visible rectangle is stored, not only the overlap. For
                    // example, a rect from (0,100) to (200,300) becomes ViewBounds(0, 100, 200,
                    // 200).
                    bounds.add(new ViewBounds(rect.left, rect.top, rect.width(), rect.height()));
                }
            }
            // The walk climbs one level at a time and stops at the first parent that is not a
            // ViewGroup, such as the view root.
            child = group;
            parent = group.getParent();
        }
        return bounds;
    }
}
