/*
 * Turns on DOM storage, file access and the app cache for a WebView, pointing the cache at the
 * application's cache directory.
 */
package app.core;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewConfigurator {

    public static final WebViewConfigurator INSTANCE = new WebViewConfigurator();

    private WebViewConfigurator() {
    }

    public static final void configure(WebView webView) {
        WebSettings webSettings;
        Context context;
        // A null WebView, or one without settings or context, is left untouched by the early
        // return.
        if (webView != null) {
            webSettings = webView.getSettings();
        } else {
            webSettings = null;
        }
        if (webView != null) {
            context = webView.getContext();
        } else {
            context = null;
        }
        if (webSettings == null || context == null) {
            return;
        }

        webSettings.setDomStorageEnabled(true);
        // The application context's cache directory is used, so every configured WebView shares
        // one path.
        Context applicationContext = context.getApplicationContext();
        // These Kotlin checks throw if the context or cache directory is null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        File cacheDir = applicationContext.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, StringDecoder.decode(""));
        webSettings.setAppCachePath(cacheDir.getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }
}
