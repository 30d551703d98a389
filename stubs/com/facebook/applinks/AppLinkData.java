package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK's AppLinkData (com.facebook.applinks, not served here). Without the
 * SDK there is no deferred app link to fetch: the handler is told so (null), as the real one is when
 * the install came from no app-link ad; it is called on the main thread. Only the members the app
 * calls (app.core.DeepLinkResolver).
 */
public class AppLinkData {

    private Uri targetUri;

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.onDeferredAppLinkDataFetched(null);
            }
        });
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
