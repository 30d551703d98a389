package com.mopub.common.logging;

import android.util.Log;

/**
 * Stand-in for the MoPub SDK's logger (com.mopub, not served here): writes to the Android log.
 * Only the members the app calls are here.
 */
public class MoPubLog {
    private static final String LOGTAG = "MoPub";

    public static void d(String message) {
        Log.d(LOGTAG, message);
    }

    public static void w(String message) {
        Log.w(LOGTAG, message);
    }

    public static void w(String message, Throwable throwable) {
        Log.w(LOGTAG, message, throwable);
    }
}
