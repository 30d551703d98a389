package app.core;

import android.webkit.WebView;

import app.components.DefaultWebviewActivity;

public final class DefaultSessionCallbacks implements SessionCallbacks {

    DefaultSessionCallbacks() { }

    @Override
    public void attachWebView(DefaultWebviewActivity activity, WebView webView) {
    }

    @Override
    public void onPageLoaded(String url, long loadTime) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onClose() {

    }
}
