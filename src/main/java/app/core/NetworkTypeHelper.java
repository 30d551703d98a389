/*
 * Classifies the current connection as an int. It returns 0 for no network, an unusable mobile
 * state, or any error. It returns 1 when the Wi-Fi network is connected or connecting. Mobile
 * connections get 2 to 5, graded by the active network's subtype. Wi-Fi is checked first, so a
 * device with both returns 1.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeHelper {
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            if (manager == null) {
                return 0;
            }
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A missing or unavailable active network returns 0 before any per-type check.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return 0;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI; both connected and connecting count.
            NetworkInfo wifiInfo = manager.getNetworkInfo(1);
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null && (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.CONNECTING == state)) {
                    return 1;
                }
            }
            // Type 0 is TYPE_MOBILE. A missing mobile network, or one neither connected nor
            // connecting, returns 0 even when the active network is available.
            NetworkInfo mobileInfo = manager.getNetworkInfo(0);
            if (mobileInfo == null) {
                return 0;
            }
            NetworkInfo.State state2 = mobileInfo.getState();
            String subtypeName = mobileInfo.getSubtypeName();
            if (state2 == null || !(NetworkInfo.State.CONNECTED == state2 || NetworkInfo.State.CONNECTING == state2)) {
                return 0;
            }
            // The grade uses the active network's subtype, while the fallback name comes from the
            // mobile network info. For example, subtype 13 returns 4 and subtype 8 returns 3.
            switch (networkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 3;
                case 13:
                    return 4;
                // Any unlisted subtype is compared by name against three decoded names. A match
                // gives 3 and no match gives 5. A null subtype name throws inside the try and
                // gives 0.
                default:
                    try {
                        if (subtypeName.equalsIgnoreCase(StringDecoder.decode(""))) {
                            return 3;
                        }
                        try {
                            if (subtypeName.equalsIgnoreCase(StringDecoder.decode(""))) {
                                return 3;
                            }
                            try {
                                if (subtypeName.equalsIgnoreCase(StringDecoder.decode(""))) {
                                    return 3;
                                }
                                return 5;
                            } catch (Throwable e) {
                                Logger5.logException(e);
                                return 0;
                            }
                        } catch (Throwable e2) {
                            Logger5.logException(e2);
                            return 0;
                        }
                    } catch (Throwable t) {
                        Logger5.logException(t);
                        return 0;
                    }
            }
        } catch (Throwable e3) {
            Logger5.logException(e3);
            return 0;
        }
    }
}
