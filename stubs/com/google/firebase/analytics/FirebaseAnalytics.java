package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' entry (com.google.firebase.analytics.FirebaseAnalytics), which
 * no registry this build reaches serves. Without Firebase nothing is sent. Only the members the
 * app calls (app.core.AnalyticsTracker, app.components.DailyTrackingService).
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }
}
