package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for vivo's push SDK client (com.vivo.push.PushClient), which no registry this build
 * reaches serves. There is no vivo push service here: the device is reported as unsupported and
 * registration never yields a token (getRegId() stays null). Only the members the app calls
 * (app.core.ApiUrls, app.components.VivoPushReceiver).
 */
public class PushClient {

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    public String getRegId() {
        return null;
    }
}
