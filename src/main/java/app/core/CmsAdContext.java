package app.core;

import android.content.Context;

/**
 * Process-wide state of the in-house (cms) ad code: the application context, the device id sent
 * with its reports, and the user's consent to personalised ads as last applied by PrivacyToggle.
 */
public final class CmsAdContext {

    private static volatile boolean consent;

    private CmsAdContext() {
    }

    public static Context getContext() {
        return AppHolder.services.getContext();
    }

    public static String getDeviceId() {
        return AppHolder.services.getDeviceId();
    }

    public static void setConsent(boolean granted) {
        consent = granted;
    }
}
