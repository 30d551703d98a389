package com.crashlytics.android;

/**
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry this
 * build reaches serves. Without the SDK there is no crash report to attach keys or caught exceptions
 * to, so both are dropped. Only the members the app calls (app.core.ErrorLog).
 */
public class Crashlytics {

    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}
