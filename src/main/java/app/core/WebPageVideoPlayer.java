package app.core;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.das.widget.web.BaseWebView;

public class WebPageVideoPlayer extends ProgressTracker {

    protected BaseWebView webView;

    public WebPageVideoPlayer(Context context) {
        super(context);
        createWebView();
    }


    @Override
    public void setVisible(boolean visible) {
        String visibleText = String.valueOf(visible);

        String format = StringDecoder.decode("");

        loadScript(String.format(format, visibleText));
    }


    @Override
    public void destroy() {
        if (webView != null) {
            stopPolling();
            webView.destroy();
            webView = null;
        }
    }


    private void loadScript(String script) {
        if (webView != null) {
            String format = StringDecoder.decode("");

            webView.loadUrl(String.format(format, script));
        }
    }

    @Override
    public void hide() {
        String script = StringDecoder.decode("");

        loadScript(script);
    }


    @Override
    public void show() {
        startPolling();

        String script = StringDecoder.decode("");

        loadScript(script);
    }

    @Override
    protected void tick() {
        String script = StringDecoder.decode("");

        loadScript(script);
    }

    @Override
    public void loadAd(String adTime, String adTxt) {
        super.loadAd(adTime, adTxt);
        if (webView == null) {
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(
                    WebView view,
                    String url,
                    String message,
                    JsResult result) {

                String prefix = StringDecoder.decode("");

                Logger5.debug(WebPageVideoPlayer.class, prefix + message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String format = StringDecoder.decode("");

                loadScript(String.format(format, adTime));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String prefix = StringDecoder.decode("");

                Logger5.debug(WebPageVideoPlayer.class, prefix + url);

                if (url != null && url.startsWith(StringDecoder.decode(""))) {
                    try {
                        handleUrl(url);
                    } catch (Exception ex) {
                        Logger5.logException(ex);
                        if (listener != null) {

                            String message = StringDecoder.decode("");

                            listener.onMessage(message);
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        String page = StringDecoder.decode("");

        webView.loadUrl(UrlHelper.build(page));
    }


    protected void createWebView() {
        webView = new BaseWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
    }


    @Override
    public View getView() {
        return webView;
    }

    void handleUrl(String url) {
        UrlQuerySanitizer querySanitizer = new UrlQuerySanitizer();
        querySanitizer.setAllowUnregisteredParamaters(true);
        querySanitizer.parseUrl(url);


        String prefix = StringDecoder.decode("");

        Logger5.debug(WebPageVideoPlayer.class, prefix + url);
        if (listener == null) {
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onProgress(0);
            show();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onFailed();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onClicked();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onStarted();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onExpanded();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onClosed();
            stopPolling();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onLoaded();
            stopPolling();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            String key = StringDecoder.decode("");

            String message = querySanitizer.getValue(key);
            listener.onMessage(message);
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            listener.onRendered();
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            String key = StringDecoder.decode("");

            String value = querySanitizer.getValue(key);

            boolean visible = Boolean.parseBoolean(value);
            listener.onVisibilityChanged(visible);
            return;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            String key = StringDecoder.decode("");

            String value = querySanitizer.getValue(key);

            // seconds to milliseconds
            int position = (int) (1000 * Float.parseFloat(value));
            listener.onResize(position, 0);
        }
    }
}
