/*
 * Web view client for DefaultWebviewActivity. It hides the progress when a page finishes, unless
 * the mask was dismissed, and leaves each URL-loading decision to a UrlLoadingHandler, which gets
 * the activity's context.
 */
package app.components;

import android.webkit.WebView;

import com.dorvitec.webcomponent.defaultwebview.ExtendsWebView;

import app.core.UrlLoadingHandler;

class PageWebViewClient extends ExtendsWebView.PageClient {
    final DefaultWebviewActivity activity;
    final UrlLoadingHandler urlHandler;

    PageWebViewClient(DefaultWebviewActivity activity, ExtendsWebView super_owner, UrlLoadingHandler urlHandler) {
        // Qualified superclass constructor call: PageClient is an inner class of ExtendsWebView,
        // so the given web view becomes its enclosing instance.
        super_owner.super();
        this.activity = activity;
        this.urlHandler = urlHandler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.reloadOnFinish && activity.webView != null) activity.webView.hideProgress();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlHandler.handle(view, url, activity.context);
    }
}
