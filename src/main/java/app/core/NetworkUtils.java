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
        return typeName != null ? typeName : "";
    }

    public static String getOperatorCode() {
        Context context = AppHolder.services.getContext();
        String operator = context != null ? HashUtils.instance.getNetworkOperator(context) : null;
        return operator != null ? operator : "";
    }
}
