package com.appsflyer;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's SDK entry (com.appsflyer.AppsFlyerLib), which no registry this build
 * reaches serves. Without AppsFlyer nothing is sent. Only the members the app calls
 * (app.components.TokenService, app.core.Analytics6).
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
