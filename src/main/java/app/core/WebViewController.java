/*
 * Hosts a WebView page and its JavaScript bridges. load applies settings, registers the bridges
 * and clients, notifies the listener, and then loads the URL. Page errors, progress events from
 * the JsBridge tracker, and calls from the WebBridge all go to one optional WebViewListener. That
 * listener is read fresh on each event, so release silences them. The invokeScript methods push
 * values into the page through evaluateJavascript on API 19 and later, or through loadUrl below
 * that. They discard results and log failures.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewController {
    /**
     * Built from columnTypeId. It is attached in load, given its event listener in setupClients,
     * and detached in release.
     */
    private final JsBridge progressTracker;
    /**
     * Exposed to page JavaScript in load. Its login callback drives ready, and its StatureListener
     * relays bridge calls.
     */
    private final WebBridge jsBridge;
    private boolean ready;
    /**
     * Set by either onReceivedError overload and cleared only by reload; load does not reset it.
     */
    private boolean hasError;
    private Activity activity;
    private WebView webView;
    /**
     * May be null. Every relay checks it, and release nulls it so later events are dropped.
     */
    private WebViewListener listener;

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void load(String url) {
        // Runs before the explicit settings below, so for any setting both touch, the values set
        // here win.
        WebViewConfigurator.configure(this.webView);
        WebSettings settings = this.webView.getSettings();
        // getSettings is read again and null-checked before each change.
        if (settings != null) {
            settings.setSupportZoom(false);
        }

        settings = this.webView.getSettings();
        if (settings != null) {
            settings.setDisplayZoomControls(false);
        }

        settings = this.webView.getSettings();
        if (settings != null) {
            settings.setUseWideViewPort(false);
        }

        settings = this.webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        settings = this.webView.getSettings();
        if (settings != null) {
            // 2 is WebSettings.LOAD_NO_CACHE, so resources are fetched from the network instead of
            // the cache.
            settings.setCacheMode(2);
        }
        // Remote debugging of page contents is enabled only for debuggable builds on API 19 or
        // later. The static call applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= 19
                && (this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings = this.webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        this.progressTracker.attach(this.activity, this.webView);
        this.jsBridge.setLoginCallback((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((String)value);
                return Unit.INSTANCE;
            }

            public final void invoke(String value) {
                // ready becomes true only when the reported value equals the decoded constant; any
                // other report sets it back to false.
                WebViewController.this.setReady(TextUtils.equals(value, StringDecoder.decode("")));
            }
        }));
        // Page scripts reach jsBridge under the decoded name; on API 17 and later only its methods
        // annotated @JavascriptInterface are callable.
        this.webView.addJavascriptInterface(this.jsBridge, StringDecoder.decode(""));

        AppHolder.services.getWebHandlers().addJsInterface(this.webView);

        WebAdJsBridge jsHandleCommon = AppHolder.services.getWebHandlers().attachBridge(webView);
        // attachBridge may return null, in which case no activity is handed over.
        if (jsHandleCommon != null) {
            jsHandleCommon.setActivity(activity);
        }

        settings = this.webView.getSettings();
        if (settings != null) {
            // 100 keeps page text at its normal size whatever the system font scale is.
            settings.setTextZoom(100);
        }

        // Clients and relays are installed, and onLoadStart fires, before loadUrl, so events from
        // this load reach them from the start.
        this.setupClients();
        WebViewController.WebViewListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onLoadStart();
        }

        this.webView.loadUrl(url);
        this.webView.requestFocus();
    }

    public final void reload() {
        // The error flag is cleared before reloading so that the next onPageFinished reflects only
        // the new attempt.
        this.hasError = false;
        this.webView.reload();
        this.webView.requestFocus();
    }

    private final void setupClients() {
        // Each call installs fresh clients, replacing any set on this WebView before.
        this.webView.setWebChromeClient((WebChromeClient)(new JsAlertChromeClient()));
        this.webView.setWebViewClient((WebViewClient)(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String pageUrl = view.getUrl();
                if (pageUrl == null || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    DeviceInfo5.openLink(view.getContext(), url);
                }
                return true;
            }

            // Both error overloads only mark hasError; this one is the API 23 form and also
            // reports subresource failures.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewController.this.setHasError(true);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewController.this.setHasError(true);
            }

            public void onPageFinished(WebView view, String url) {
                WebViewController.WebViewListener listener;
                // The callback chosen depends only on hasError, so an error reported at any point
                // since the last reload decides the outcome.
                if (WebViewController.this.isHasError()) {
                    listener = WebViewController.this.getListener();
                    if (listener != null) {
                        listener.onLoadSuccess();
                    }
                } else {
                    listener = WebViewController.this.getListener();
                    if (listener != null) {
                        listener.onPageError();
                    }
                }
            }
        }));
        // Each tracker event maps to one fixed listener method, with the listener read at event
        // time; with none set, the event is dropped.
        this.progressTracker.setListener((IntEventListener)(new IntEventListener() {
            public void onRange(int start, int end) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onRangeProgress(start, end);
                }

            }

            public void onUpdate(int start, int end) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onRangeStart(start, end);
                }

            }

            public void onChange(int start, int end) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onRangeEnd(start, end);
                }

            }

            public void onStop(int percent) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onProgressStart(percent);
                }

            }

            public void onStart(int percent) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onProgressUpdate(percent);
                }

            }
        }));
        // Bridge calls and messages are relayed the same way, and the message is passed on
        // unchanged.
        this.jsBridge.setStatureListener((StatureListener)(new StatureListener() {
            public void onBridgeCall() {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onBridgeCall();
                }

            }

            public void onBridgeMessage(String message) {
                WebViewController.WebViewListener listener = WebViewController.this.getListener();
                if (listener != null) {
                    listener.onBridgeMessage(message);
                }

            }
        }));
    }

    public final void release() {
        // Neither the WebView nor jsBridge is touched; only the listener is dropped and the
        // tracker detached.
        this.listener = null;
        this.progressTracker.detach();
    }

    public final void runScript() {
        try {
            // Below API 19 the decoded string goes to loadUrl instead. Any exception is printed
            // and swallowed, so a failed call leaves the page unchanged and the caller is not
            // told.
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript(StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpD.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void invokeScriptWithPreference() {
        // Login state is read at call time and spliced in as "true" or "false".
        boolean loggedIn = LoginState.INSTANCE.isLoggedIn();

        try {
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript(StringDecoder.decode("") + loggedIn + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpC.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + loggedIn + StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void invokeScriptBoolean(boolean b) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript(StringDecoder.decode("") + b + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpF.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + b + StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void invokeScriptBoolInt(boolean columnTypeId, int b) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // Example: true and 5 give the prefix, "true", the separator, "5" and the suffix,
                // with all three fixed pieces decoded constants.
                this.webView.evaluateJavascript(StringDecoder.decode("") + columnTypeId + StringDecoder.decode("") + b + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpB.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + columnTypeId + StringDecoder.decode("") + b + StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void invokeScriptBoolIntPair(boolean flag, int value) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript(StringDecoder.decode("") + flag + StringDecoder.decode("") + value + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpH.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + flag + StringDecoder.decode("") + value + StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public final void invokeScriptFlag(boolean flag) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript(StringDecoder.decode("") + flag + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpG.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + flag + StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void invokeScriptFlagInt(boolean flag, int value) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // Here the separator and the closing text are literal: false with 7 yields the
                // decoded prefix followed by "false,7)".
                this.webView.evaluateJavascript(StringDecoder.decode("") + flag + "," + value + ")", (ValueCallback)(JsCallbackNoOpA.instance));
            } else {
                this.webView.loadUrl(StringDecoder.decode("") + flag + "," + value + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void invokeScript(String script) {
        // A null or empty script is skipped; otherwise the text goes verbatim between the decoded
        // wrappers.
        if (!TextUtils.isEmpty(script)) {
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    this.webView.evaluateJavascript(StringDecoder.decode("") + script + StringDecoder.decode(""), (ValueCallback)(JsCallbackNoOpE.instance));
                } else {
                    this.webView.loadUrl(StringDecoder.decode("") + script + StringDecoder.decode(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final WebViewListener getListener() {
        return this.listener;
    }

    public final boolean isHasError() {
        return this.hasError;
    }

    public final void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * Both bridges get the same columnTypeId, and nothing touches the WebView until load.
     */
    public WebViewController(Activity activity, WebView webView, int columnTypeId) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.progressTracker = new JsBridge(columnTypeId);
        this.jsBridge = new WebBridge(this.activity, columnTypeId);
    }

    /**
     * Implemented by the host. Calls come only from the relays above, so none arrive after
     * release.
     */
    public interface WebViewListener {
        void onPageError();

        void onLoadStart();

        void onProgressStart(int percent);

        void onRangeStart(int start, int end);

        void onLoadSuccess();

        void onRangeEnd(int start, int end);

        void onBridgeCall();

        void onBridgeMessage(String message);

        void onProgressUpdate(int percent);

        void onRangeProgress(int start, int end);
    }
}
