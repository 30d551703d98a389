package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (com.applovin, not served here): it never fills an ad. Holds the
 * user's consent flag the app passes to AppLovin. Only the members the app calls are here.
 */
public final class AppLovinPrivacySettings {

    private static boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }
}
