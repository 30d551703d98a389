package com.fenreto.opa.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The push SDK's access to Xiaomi push: keeps the callback of the Xiaomi channel and registers the
 * app with Xiaomi's client.
 */
public final class MiPushClientWrapper {
    private static IXiaomiPushCallback pushCallback;

    private MiPushClientWrapper() {
    }

    public static void registerPushCallback(IXiaomiPushCallback callback) {
        pushCallback = callback;
    }

    public static IXiaomiPushCallback getPushCallback() {
        return pushCallback;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
