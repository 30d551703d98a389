/*
 * Shows an ad inside a web page held in the webView field and turns the page's navigations into
 * listener callbacks. loadAd installs a client and loads a start URL; once that page finishes, it
 * loads a second URL carrying the Base64 ad id and data. Navigations that start with a bridge
 * prefix go to handleCommand, which tests prefixes in order and calls the matching listener
 * method. Any other navigation, and the load command, go through scheduleLLoad, which reports the
 * URL through onError after 250 ms. show loads a URL built from the current volume, at most once
 * per instance.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.das.a.d.Sd;

/*
 * Ad renderer backed by a WebView. The page talks back through URL navigations:
 * bridge URLs are dispatched to the listener, any other navigation is reported
 * as an error after a short delay.
 */
public class WebPlayer implements AdHost {

    /**
     * hide, show and loadAd check this for null first; destroy sets it to null.
     */
    private Sd webView;
    /**
     * Bound to the main looper, so PendingLoad runs on the UI thread.
     */
    private Handler handler;
    private Context context;
    /**
     * Set by the first successful show and never reset, so later show calls do nothing.
     */
    private boolean loaded = false;
    /**
     * A single shared runnable; each scheduleLLoad replaces its URL and reschedules it.
     */
    private PendingLoad pendingLoad = new PendingLoad();
    private AdListener2 listener;
    /**
     * Passed to the page by show; setVisible switches it between 0.5 and 0.0.
     */
    private double volume = 0.5;

    public WebPlayer(Context context) {
        this.context = context;
        // Construction failures are logged rather than thrown.
        try {
            initWebView();
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }

    // Dispatches a bridge URL coming from the page to the listener.
    private void handleCommand(String url) {
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        // Lets getValue read any query parameter, not only registered ones.
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.parseUrl(url);
        Logger5.debug(WebPlayer.class, StringDecoder.decode("") + url);
        // The URL is logged even without a listener, but nothing is dispatched in that case.
        if (listener == null) return;

        // Prefixes are tested in this order, and only the first match is handled.
        if (url.startsWith(StringDecoder.decode(""))) {
            String t = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            int timest;
            try {
                timest = Integer.parseInt(t);
            } catch (Exception e) {
                // A missing or non-numeric value falls back to 15.
                timest = 15;
                Logger5.logException(e);
            }
            listener.onProgress(timest);
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onFailed();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onClicked();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onStarted();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onLoaded();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onClosed();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onExpanded();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            String value = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            String encoding = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            // Only the one accepted encoding is used; otherwise the command is ignored. The
            // decoded string goes through scheduleLLoad and so reaches onError after the delay.
            if (encoding != null && encoding.toLowerCase().equals(StringDecoder.decode(""))) {
                scheduleLLoad(decodeBase64(value));
            }
        } else if (url.startsWith(StringDecoder.decode(""))) {
            String message = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            listener.onMessage(message);
        } else if (url.startsWith(StringDecoder.decode(""))) {
            listener.onRendered();
        } else if (url.startsWith(StringDecoder.decode(""))) {
            String v = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            // A missing or unparsable value stays 0 and is reported as not visible; any non-zero
            // number counts as visible.
            double vol = 0;
            try {
                vol = Double.parseDouble(v);
            } catch (Exception e) {
                Logger5.logException(e);
            }
            listener.onVisibilityChanged(vol != 0);
        } else if (url.startsWith(StringDecoder.decode(""))) {
            String w = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            String h = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            // A missing or non-numeric size throws here; shouldOverrideUrlLoading catches the
            // exception and falls back to default handling.
            listener.onResize(Integer.parseInt(w), Integer.parseInt(h));
        } else if (url.startsWith(StringDecoder.decode(""))) {
            String value = urlQuerySanitizer.getValue(StringDecoder.decode(""));
            Logger5.debug(WebPlayer.class, String.format(StringDecoder.decode(""), value));
        }
    }

    /**
     * Uses the URL-safe alphabet without line breaks so the result can sit inside a URL. getBytes
     * uses the platform default charset. Returns an empty string on failure.
     */
    private String encodeBase64(String val) {
        try {
            byte[] encodedValue = Base64.encode(val.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            return new String(encodedValue);
        } catch (Exception e) {
            Logger5.logException(e);
        }
        return "";
    }

    /**
     * Empty or null input, or a decode failure, yields an empty string.
     */
    private String decodeBase64(String val) {
        if (!TextUtils.isEmpty(val)) {
            try {
                return new String(Base64.decode(val.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
            } catch (Exception e) {
                Logger5.logException(e);
            }
        }
        return "";
    }

    private void initWebView() {
        Logger5.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        handler = new Handler(Looper.getMainLooper());
        webView = new Sd(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger5.debug(WebPlayer.class, StringDecoder.decode("") + message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // setMediaPlaybackRequiresUserGesture exists from API 17, the first level above
            // JELLY_BEAN, and lets page media start without a tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    private void scheduleLLoad(String url) {
        // Debounces: each call cancels the pending report and restarts the 250 ms wait. Two URLs
        // 100 ms apart therefore produce one onError, carrying the second URL, 350 ms after the
        // first.
        handler.removeCallbacks(pendingLoad);
        pendingLoad.setUrl(url);
        handler.postDelayed(pendingLoad, 250);
    }

    @Override
    public void hide() {

        if (webView != null) {
            // Does not reset loaded, so a later show does not load the volume URL again.
            webView.loadUrl(StringDecoder.decode(""));
        }

    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void show() {
        if (loaded) return;
        if (webView != null) {
            // The volume is formatted as a float: 0.5 after setVisible(true), 0.0 after
            // setVisible(false).
            webView.loadUrl(String.format(StringDecoder.decode(""), (float) volume));
            loaded = true;
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            // After this, hide, show and loadAd do nothing, and onPageFinished checks the field
            // before loading.
            webView = null;
        }
    }

    /**
     * Size changes are ignored.
     */
    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(final String adId, final String adData) {
        if (webView == null) return;
        // Start address; the finished page is recognised by this prefix.
        final String prefix = UrlHelper.toUrl(StringDecoder.decode(""));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    if (url.startsWith(prefix)) {
                        Logger5.debug(WebPlayer.class, StringDecoder.decode("") + url);
                        Logger5.debug(WebPlayer.class, StringDecoder.decode("") + adData);
                        // Empty id or data are sent as empty strings instead of Base64.
                        String id = TextUtils.isEmpty(adId) ? "" : encodeBase64(adId);
                        String data = TextUtils.isEmpty(adData) ? "" : encodeBase64(adData);
                        try {
                            // The format string receives the id, the data and the number 5000, in
                            // that order.
                            url = String.format(StringDecoder.decode(""), id, data, 5000);
                            Logger5.debug(WebPlayer.class, url);
                            if (webView != null)
                                webView.loadUrl(url);
                        } catch (Exception e) {
                            Logger5.logException(e);
                        }
                    }
                } catch (Exception e) {
                    Logger5.logException(e);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Logger5.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
                    if (url == null) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // Bridge URLs are handled in place, and every other URL is reported through
                    // the delayed error. Returning true in both cases keeps the view from
                    // navigating.
                    if (url.startsWith(StringDecoder.decode(""))) {
                        handleCommand(url);
                        return true;
                    } else {
                        scheduleLLoad(url);
                        return true;
                    }
                } catch (Exception e) {
                    Logger5.logException(e);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The current time is appended so each call requests a distinct URL. The client above is
        // set before this load so that the page finish is seen.
        webView.loadUrl(prefix + StringDecoder.decode("") + System.currentTimeMillis());
    }

    @Override
    public void setVisible(boolean visible) {
        // Only stored here; it takes effect at the next show, and only if show has not loaded yet.
        volume = visible ? 0.5 : 0.0;
    }

    // Reports a navigation away from the bridge to the listener as an error.
    class PendingLoad implements Runnable {

        /**
         * Last URL given to scheduleLLoad, read when the runnable runs on the main thread.
         */
        private String url;

        @Override
        public void run() {
            // If no listener is set by then, the report is dropped.
            if (listener != null) {
                listener.onError(url);
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
