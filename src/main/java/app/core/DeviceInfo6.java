package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 设备信息获取。
 */
public final class DeviceInfo6 {

    public static final DeviceInfo6 INSTANCE = new DeviceInfo6();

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
        if (service == null) {
            throw new NullValueException(StringDecoder.decode(""));
        }

        TelephonyManager telephonyManager = (TelephonyManager) service;
        if (telephonyManager != null) {
            result = telephonyManager.getNetworkOperator();
            Preconditions2.checkValueNotNull(result, StringDecoder.decode(""));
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
            Locale locale = resources.getConfiguration().locale;
            Preconditions2.checkValueNotNull(locale, StringDecoder.decode(""));
            String concat = locale.getLanguage() + StringDecoder.decode("")
                    + locale.getCountry();
            if (concat == null) {
                throw new NullValueException(StringDecoder.decode(""));
            }

            String lowerCase = concat.toLowerCase();
            Preconditions2.checkValueNotNull(lowerCase, StringDecoder.decode(""));
            return lowerCase;
        }

        return "";
    }

    private DeviceInfo6() {
        // private singleton
    }
}
