/*
 * Shows an HTML creative in a ClickWebView sized to the slot. renderContent builds the web view,
 * loads adData.owner.creative and collects every resource URL requested while loading. When the
 * page finishes, it reports those URLs and requests exposure. A click detected by the web view
 * opens a one-second window in which the next navigation is reported as an ad click instead of
 * being loaded. Teardown waits for the configured timeout before the web view is stopped and
 * destroyed.
 */
package com.android.cms.ads.view.ad;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.das.core.web.ClickWebView;

import app.core.ActionTarget;
import app.core.AdEvents;
import app.core.AdReporter;
import app.core.ConfigData;
import app.core.DisplayUtils;
import app.core.Logger5;
import app.core.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 展示HTML类型广告
 */
public class HtmlAdView extends AdView<ConfigData> {
    public ClickWebView webView;

    /**
     * shouldInterceptRequest runs off the main thread, so the list must allow adds while
     * onPageFinished reads it.
     */
    private List<String> loadedUrls = new CopyOnWriteArrayList<>();
    private long lastClickTime;

    public HtmlAdView(Context context) {
        super(context);
    }

    @Override
    public void setData(ConfigData data) {
        adData = data;
    }

    @Override
    protected void renderContent() {
        createWebView();

        final String html = adData.owner.creative;
        if (adData.target.mediaAutoPlay == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports what has been requested so far, then requests exposure, which completes
                // only if the view is visible.
                AdReporter.getInstance().reportUrls(adData, loadedUrls);
                markExposed();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                reportWebError(errorCode, ActionTarget.ERROR_LOAD_HTMLAD_ERROR);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                reportWebError(error.getPrimaryError(), ActionTarget.ERROR_SSL_HTMLAD_ERROR);
            }

            //for API 21 or above
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On API 21 and above the default request overload calls the URL-string overload,
                // so each overload records only for its own API range and every URL is added once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {
                    Uri url = request.getUrl();
                    if (url != null && !TextUtils.isEmpty(url.toString())) {
                        loadedUrls.add(url.toString());
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            //for API below 21
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(url)) {
                    loadedUrls.add(url);
                }
                return super.shouldInterceptRequest(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a click detected at 10000 ms and a navigation at 10400 ms fall inside
                // the window and are reported; at 11200 ms the page loads normally. Resetting the
                // time lets one click report one navigation.
                if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < 1000) {
                    lastClickTime = 0;
                    reportClick(url);
                    // Returning true stops the web view from loading the clicked URL.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.loadDataWithBaseURL("", html,
                StringDecoder.decode(""),
                StringDecoder.decode(""), "");

        Point size;

        // A full-screen placement fills the screen on black, MATCH_PARENT fills the parent, and
        // every other case fits the target's width and height through fitSize.
        if (adData.target.fullScreen && adData.source == AdEvents.FULL_SCREEN) {
            setBackgroundColor(0xFF000000);
            size = DisplayUtils.getScreenSize(context);
        } else if (adData.source == AdEvents.MATCH_PARENT) {
            size = new Point(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            size = DisplayUtils.fitSize(context, adData.target.width, adData.target.height);
        }

        LayoutParams params = new LayoutParams(size.x, size.y);
        params.gravity = Gravity.CENTER;
        addView(webView, params);

        // The label is skipped for MATCH_PARENT slots and added one second later otherwise.
        if (adData.source != AdEvents.MATCH_PARENT) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    addAdLabel();
                }
            }, 1000L);
        }

        bindClickAction(adData.owner.adInfo);
    }

    private void createWebView() {
        webView = new ClickWebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setOnClickDetector(new ClickWebView.OnClickDetector() {
            @Override
            public void onClickDetected() {
                // Timestamp read by shouldOverrideUrlLoading.
                lastClickTime = System.currentTimeMillis();
            }
        });

    }

    private void reportWebError(int code, ActionTarget em) {
        AdReporter.getInstance().reportError(adData, code, em.getErrorCode());
    }


    private void destroyWebView() {
        // super.destroy marks the view destroyed, so a later attach reports an error instead of
        // rendering.
        super.destroy();

        if (webView != null) {
            // Errors from stopping or destroying are logged and ignored, so the reference is still
            // cleared.
            try {
                webView.stopLoading();
                webView.destroy();
            } catch (Throwable ex) {
                Logger5.logException(ex);
            }
            webView = null;
        }
    }

    @Override
    public void destroy() {
        // Example: a target with timeoutMillis 500 destroys after half a second; with no data or
        // no target the wait is 3000 ms. Until then the view is not marked destroyed.
        int timeoutMs = adData != null && adData.target != null ? adData.target.timeoutMillis : 3000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroyWebView();
            }
        }, timeoutMs);
    }
}
