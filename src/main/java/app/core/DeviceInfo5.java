/*
 * Gathers device, app, carrier and locale facts for ad requests and stats, each falling back to an
 * empty string or zero when the system lookup fails. It also checks whether a package is installed
 * and opens links for ad clicks. Unexpected exceptions are passed to Logger5 rather than thrown.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device, app and carrier facts sent with ad requests and stats, and the app checks and
 * link opening of ad clicks.
 */
public class DeviceInfo5 {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty when the package info lookup failed or the package has no version name.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * Any lookup failure is logged and becomes null, which the two callers turn into "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger5.logException(e);
            return null;
        }
    }

    public static String getAdvertisingId(Context context) {
        // The context is not used; the id comes from AdIdManager.
        return AdIdManager.INSTANCE.getAdId();
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            Logger5.logException(e);
            return "";
        }
    }

    public static String getUniqueId(Context context) {
        String androidId = getAndroidId(context);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // A name-based (MD5, version 3) UUID of package name plus Android ID: stable for this app
        // on this device, but different for another package.
        return java.util.UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString();
    }

    public static String getSecondaryId(Context context) {
        String androidId = getAndroidId(context);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // Hashes the Android ID alone, so unlike getUniqueId it does not vary with the package
        // name.
        return java.util.UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    // mobile country code of the network operator
    public static String getMcc(Context context) {
        String operator = getNetworkOperator(context);
        // The operator string is MCC followed by MNC, e.g. "310260" gives "310"; fewer than three
        // characters gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    // mobile network code of the network operator
    public static String getMnc(Context context) {
        String operator = getNetworkOperator(context);
        // Everything after the MCC, e.g. "260" from "310260"; exactly three characters or fewer
        // gives "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    private static String getNetworkOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // No TelephonyManager or no operator yields "", so callers never see null.
            String operator = manager != null ? manager.getNetworkOperator() : null;
            return operator != null ? operator : "";
        } catch (Exception e) {
            Logger5.logException(e);
            return "";
        }
    }

    public static String getLocaleCode() {
        Locale locale = Locale.getDefault();
        // Language and country joined by an underscore, e.g. "en_US"; a locale without a country
        // gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static boolean isSmallScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // True for small and normal screens and for an undefined size, false for large and xlarge.
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package counts as not installed; other exceptions propagate.
            return false;
        }
    }

    public static boolean openLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Required because the context may not be an activity; starting an activity from
            // another kind of context without a new task fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (Exception e) {
            Logger5.logException(e);
            return false;
        }
    }
}
