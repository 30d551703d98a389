/*
 * Static helpers that read connectivity through the app-wide context. Each falls back to a
 * disconnected or empty answer when that context is null.
 */
package app.core;

import android.content.Context;

/**
 * Network state as the push SDK reports it.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected() {
        Context context = AppHolder.services.getContext();
        return context != null && HashUtils.instance.isNetworkAvailable(context);
    }

    public static String getNetworkTypeName() {
        String typeName = AppHolder.services.getContext() != null ? HashUtils.instance.getNetworkTypeName() : null;
        // A null type name becomes an empty string, so callers never receive null.
        return typeName != null ? typeName : "";
    }

    public static String getOperatorCode() {
        Context context = AppHolder.services.getContext();
        String operator = context != null ? HashUtils.instance.getNetworkOperator(context) : null;
        // A missing context or a null operator both give an empty string.
        return operator != null ? operator : "";
    }

    /**
     * 0 without a connection, 1 on Wi-Fi, 2 to 5 on mobile data (2G, 3G, 4G, other).
     */
    public static int getNetworkType() {
        Context context = AppHolder.services.getContext();
        return context != null ? NetworkTypeHelper.getNetworkType(context) : 0;
    }

    public static boolean isWifi() {
        // True only for type 1; a missing context gives 0 and so false.
        return getNetworkType() == 1;
    }
}
