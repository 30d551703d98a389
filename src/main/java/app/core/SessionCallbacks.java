package app.core;

import android.webkit.WebView;

import app.components.DefaultWebviewActivity;

/**
 * Follows a page opened in DefaultWebviewActivity (DeepLinkRouter2.Params.getType): the web view's
 * creation, the first full load and its time, and the activity's pause, resume and end.
 */
public interface SessionCallbacks {
    void onWebViewCreated(DefaultWebviewActivity activity, WebView webView);

    void onPageFinished();

    void reportLoadTime(String url, long loadTime);

    void onPause();

    void onResume();

    void onDestroy();
}
