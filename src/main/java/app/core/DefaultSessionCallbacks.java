/*
 * Session callbacks whose hooks, from web view creation through destroy, all have empty bodies.
 * DefaultParams.getType returns a new instance on each call.
 */
package app.core;

import android.webkit.WebView;

import app.components.DefaultWebviewActivity;

public final class DefaultSessionCallbacks implements SessionCallbacks {

    DefaultSessionCallbacks() { }

    @Override
    public void onWebViewCreated(DefaultWebviewActivity activity, WebView webView) {
    }

    @Override
    public void reportLoadTime(String url, long loadTime) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
