/*
 * Singleton that sorts the device's current connection into one of six integer codes, then turns
 * that code into a label or a Wi-Fi check. getNetworkType does the work by querying
 * ConnectivityManager. getNetworkName and isWifi both call it afresh on each use, so nothing is
 * cached. getLocalIp stands apart and scans the network interfaces for an IPv4 address.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkHelper {
    /**
     * The codes are set in the static block: Wi-Fi 1, 2G 2, 3G 3, 4G 4 and other mobile 5; only
     * NETWORK_NONE is a constant 0.
     */
    private static int NETWORK_WIFI;
    public static final NetworkHelper INSTANCE;
    private static final int NETWORK_NONE = 0;
    private static int NETWORK_2G;
    private static int NETWORK_4G;
    private static int NETWORK_3G;
    private static int NETWORK_MOBILE;

    private NetworkHelper() {
    }

    public final String getNetworkName(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        int networkType = this.getNetworkType(context);
        String name;
        // Compares the code against each constant in turn; the final else only catches values
        // outside the six codes, which getNetworkType never returns.
        if (networkType == NETWORK_2G) {
            name = StringDecoder.decode("");
        } else if (networkType == NETWORK_3G) {
            name = StringDecoder.decode("");
        } else if (networkType == NETWORK_4G) {
            name = StringDecoder.decode("");
        } else if (networkType == NETWORK_WIFI) {
            name = StringDecoder.decode("");
        } else if (networkType == NETWORK_MOBILE) {
            name = StringDecoder.decode("");
        } else if (networkType == NETWORK_NONE) {
            name = StringDecoder.decode("");
        } else {
            name = StringDecoder.decode("");
        }

        return name;
    }

    // Returns the first non-loopback IPv4 address, or an empty string.
    public final String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Intrinsics.checkNotNull(networkInterface, StringDecoder.decode(""));
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        Intrinsics.checkNotNull(hostAddress, StringDecoder.decode(""));
                        return hostAddress;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while enumerating is printed, and the method falls through to the
            // empty-string result.
            e.printStackTrace();
        }

        return "";
    }

    public final int getNetworkType(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // A null system service is turned into a TypeCastException before the cast.
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one that is not available, the result is NETWORK_NONE without
        // checking Wi-Fi or mobile state.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            // Type 1 is ConnectivityManager's Wi-Fi type. It is checked first, so a connected or
            // connecting Wi-Fi wins even when mobile data is also up.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return NETWORK_WIFI;
                }
            }

            // Type 0 is the mobile type. Its state gates this branch, but the generation is read
            // from the active network's subtype, not from this entry.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
            if (mobileInfo != null) {
                NetworkInfo.State state = mobileInfo.getState();
                String subtypeName = mobileInfo.getSubtypeName();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    // Example: subtype 13 returns NETWORK_4G, subtype 5 returns NETWORK_3G and
                    // subtype 7 returns NETWORK_2G.
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return NETWORK_2G;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return NETWORK_3G;
                        case 13:
                            return NETWORK_4G;
                        default:
                            // Unlisted subtypes fall back to the subtype name: a case-insensitive
                            // match with any of three decoded names gives NETWORK_3G, and anything
                            // else gives NETWORK_MOBILE.
                            return !StringsKt.equals(subtypeName, StringDecoder.decode(""), true)
                                    && !StringsKt.equals(subtypeName, StringDecoder.decode(""), true)
                                    && !StringsKt.equals(subtypeName, StringDecoder.decode(""), true) ? NETWORK_MOBILE : NETWORK_3G;
                    }
                }
            }
            // If Wi-Fi is down and mobile is missing or not connected, the result is NETWORK_NONE
            // even though an active network exists.
            return NETWORK_NONE;
        }

        return NETWORK_NONE;
    }

    public final boolean isWifi(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        return this.getNetworkType(context) == NETWORK_WIFI;
    }

    static {
        // INSTANCE is created before the codes are set; this causes no problem because the
        // constructor reads none of them.
        INSTANCE = new NetworkHelper();
        NETWORK_WIFI = 1;
        NETWORK_2G = 2;
        NETWORK_3G = 3;
        NETWORK_4G = 4;
        NETWORK_MOBILE = 5;
    }
}
