package app.core;

import android.content.Context;
import android.support.customtabs.CustomTabsClient;

/**
 * The browser package that opens links in a custom tab (the default browser when it supports
 * custom tabs, else the first one that does), looked up once and kept until that package changes
 * (PackageReceiver clears it).
 */
public final class PackageResolver {
    private static String resolvedPackage;

    private PackageResolver() {
    }

    public static synchronized String resolvePackageName(Context context) {
        if (resolvedPackage == null) {
            resolvedPackage = CustomTabsClient.getPackageName(context, null);
        }
        return resolvedPackage;
    }

    public static synchronized String getResolvedPackage() {
        return resolvedPackage;
    }

    public static synchronized void clearResolvedPackage() {
        resolvedPackage = null;
    }
}
