package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's Consent SDK (com.google.ads.consent, not served here): there is no consent
 * server behind it. A consent info update fails on the main thread, as the SDK's does when the
 * server can't be reached, so the app's code after it runs; the user's location stays unknown.
 * Only the members the app calls are here.
 */
public final class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToUpdateConsentInfo("Consent server is not available in this build");
                }
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
