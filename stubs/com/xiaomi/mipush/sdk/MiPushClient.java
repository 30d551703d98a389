package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi's push SDK client (com.xiaomi.mipush.sdk.MiPushClient), which no registry
 * this build reaches serves. There is no Xiaomi push service here: registration does nothing and
 * never yields a token. Only the member the app calls (app.core.ApiUrls,
 * com.fenreto.opa.xiaomi.MiPushClientWrapper).
 */
public abstract class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
