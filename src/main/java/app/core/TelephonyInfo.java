/*
 * Reads carrier and locale details from an Android Context, returning an empty string whenever a
 * service, context or resources object is missing, so callers never receive null from these
 * guards.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 此类用于获取手机device相关信息
 */
public final class TelephonyInfo {

    /**
     * Private, so the static instance below is the only object and every call goes through it.
     */
    private TelephonyInfo() {
    }

    // 获取设备当前网络的运营商代号
    public String getCarrierCode(Context context) {
        String carrierCode = "";
        // The service name comes from StringDecoder; a null manager leaves the result empty.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        if (telephonyManager != null)
            carrierCode = telephonyManager.getNetworkOperator();
        return carrierCode;
    }

    // 获取SIM卡运营商代号
    public String getSimOperator(Context context) {
        String simOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        if (telephonyManager != null) {
            try {
                // Only a ready SIM is read, and any exception keeps the empty default.
                if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    simOperator = telephonyManager.getSimOperator();
                }
            } catch (Exception ignored) {
            }
        }
        return simOperator;
    }

    // 获取设备当前语言地區
    public String getLocaleTag(Context context) {
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        if (resources != null) {
            Locale local = resources.getConfiguration().locale;
            // Language and country are joined by a decoded separator and lowercased, so "en" and
            // "US" end as "en", separator, "us".
            return (local.getLanguage() + StringDecoder.decode("")
                    + local.getCountry()).toLowerCase();
        }
        return "";
    }

    // 获取设备国家Code
    public String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        if (resources != null) {
            Locale local = resources.getConfiguration().locale;
            // Unlike getLocaleTag, the country is not lowercased, so "US" stays uppercase.
            return local.getCountry();
        }
        return "";

    }

    public static final TelephonyInfo instance = new TelephonyInfo();

}
