/*
 * Wraps a RichWebContainer whose WebView renders an html string, and turns WebView events into
 * Callback calls. load() configures the WebView and installs a client that forwards page start,
 * finish, errors and link taps. It then offers the WebView to the optional LoadListener and loads
 * the html. destroy() ends the loader's use.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.das.core.web.RichWebContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the html creative of a rich media ad in a WebView and reports its life cycle:
 * load start and end, load and ssl errors, shown, clicks (navigations) and visibility.
 */
public class RichMediaLoader {
    /**
     * errorType values for onLoadError: a load error comes with the WebView error code, and an ssl
     * error with its primary error.
     */
    public static final int ERROR_TYPE_LOAD = 1;
    public static final int ERROR_TYPE_SSL = 2;

    private final RichWebContainer container;
    private final PlaceType placeType;
    private Callback callback;
    /**
     * Set on the first finished page and never reset, so onShown fires at most once per loader.
     */
    private boolean shown = false;

    public RichMediaLoader(Context context, PlaceType placeType) {
        this.placeType = placeType;
        // Reports each window visibility change to the callback as visible or not.
        this.container = new RichWebContainer(context) {
            @Override
            protected void onWindowVisibilityChanged(int visibility) {
                super.onWindowVisibilityChanged(visibility);
                if (callback != null) {
                    callback.onVisibility(visibility == View.VISIBLE);
                }
            }
        };
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void load(String html, LoadListener loadListener) {
        // Transparent background, no scrollbars, and JavaScript on so that scripts in the html
        // run.
        final RichWebContainer.ContentWebView webView = container.getWebView();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback == null) {
                    return;
                }
                callback.onFinish();
                // onFinish runs on every finished page, but onShown runs only the first time, with
                // the container as the view and an empty url list.
                if (!shown) {
                    shown = true;
                    callback.onShown(container, new ArrayList<String>());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (callback != null) {
                    callback.onLoadError(ERROR_TYPE_LOAD, errorCode);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load. A null error is reported as
                // code -1.
                super.onReceivedSslError(view, handler, error);
                if (callback != null) {
                    callback.onLoadError(ERROR_TYPE_SSL, error != null ? error.getPrimaryError() : -1);
                }
            }

            // Returning true keeps the WebView on the creative; each link goes to the callback and
            // is never opened in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback != null) {
                    callback.onUrl(url);
                }
                return true;
            }
        });
        // The listener gets the WebView after the client is set but before any content loads.
        if (loadListener != null) {
            loadListener.onWebViewReady(webView);
        }
        try {
            // Loads with a null base url. A failure is logged and reported through onError instead
            // of being thrown.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (Exception ex) {
            Logger5.logException(ex);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public FrameLayout getView() {
        return container;
    }

    /**
     * Clears the callback first so teardown events reach nobody, and detaches the WebView before
     * stopping and destroying it. The loader must not load again afterwards.
     */
    public void destroy() {
        callback = null;
        RichWebContainer.ContentWebView webView = container.getWebView();
        container.removeAllViews();
        webView.stopLoading();
        webView.destroy();
    }

    public interface Callback {
        void onStart();

        void onFinish();

        void onError();

        void onLoadError(int errorType, int errorCode);

        void onShown(View view, List<String> urls);

        void onUrl(String url);

        void onVisibility(boolean visible);
    }

    public interface LoadListener {
        void onWebViewReady(RichWebContainer.ContentWebView webView);
    }
}
