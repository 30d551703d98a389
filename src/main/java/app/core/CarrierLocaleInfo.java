/*
 * Reads two device facts as strings, each "" when the context is null. The first is the SIM's
 * network operator from TelephonyManager. The second is the configured locale, given as lowercase
 * language and country joined by a stored separator.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import java.util.Locale;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备信息获取。
 */
public final class CarrierLocaleInfo {

    public static final CarrierLocaleInfo INSTANCE = new CarrierLocaleInfo();

    /**
     * 获取设备SIM网络运营商。
     */
    public static final String getNetworkOperator(
            Context context) {
        if (context == null) {
            return "";
        }

        String result = "";
        Object service = context.getSystemService(StringDecoder.decode(""));
        // A null system service throws TypeCastException instead of returning "".
        if (service == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }

        TelephonyManager telephonyManager = (TelephonyManager) service;
        if (telephonyManager != null) {
            // TelephonyManager.getNetworkOperator returns the numeric MCC+MNC, and the string can
            // be empty.
            result = telephonyManager.getNetworkOperator();
            Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        }
        return result;
    }

    /**
     * 获取设备的语言+国家。
     */
    public static final String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();
        if (resources != null) {
            // Uses the configuration's primary locale. For example, language en and country US
            // give en, then the separator, then us.
            Locale locale = resources.getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(""));
            String concat = locale.getLanguage() + StringDecoder.decode("")
                    + locale.getCountry();
            if (concat == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }

            // getLanguage is already lowercase, so in practice only the country part changes here.
            String lowerCase = concat.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, StringDecoder.decode(""));
            return lowerCase;
        }

        return "";
    }

    private CarrierLocaleInfo() {
        // private singleton
    }
}
