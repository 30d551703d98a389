package com.coloros.mcssdk;

import android.content.Context;

/**
 * Stand-in for OPPO's push SDK (com.coloros.mcssdk.PushManager), which no registry this build
 * reaches serves. There is no OPPO push service here: push is reported as unsupported and no
 * registration yields a token. Only the member the app calls (app.core.ApiUrls).
 */
public class PushManager {

    public static boolean isSupportPush(Context context) {
        return false;
    }
}
