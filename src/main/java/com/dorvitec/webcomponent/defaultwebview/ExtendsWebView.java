/*
 * A WebView that enables JavaScript and DOM storage and registers a JsBridge plus any script
 * objects supplied in DeepLinkRouter2.Params. It hands link navigations to an outside activity
 * when one can be started, and reports page load times through the SessionCallbacks from the same
 * params. Setup runs once in the constructor. PageClient times each page from start to finish, and
 * ChromeClient hides the progress dialog at 100 percent. A Handler on the creating thread's looper
 * drives the dialog; destroy nulls it, dismisses the dialog and then destroys the view.
 */
package com.dorvitec.webcomponent.defaultwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.AppConstants;
import app.core.DeepLinkRouter2;
import app.core.SessionCallbacks;
import app.core.StringDecoder;

import java.lang.reflect.Method;
import java.util.Map;

public class ExtendsWebView extends WebView {
    private final String fallbackUrl = StringDecoder.decode("");
    private Context context;
    private String url;
    private ChromeClient chromeClient;
    private DialogInterface.OnCancelListener cancelListener;
    private ProgressDialog progressDialog;
    private long loadStartTime;
    /**
     * Name-to-object map from config.getExtras(); each entry is exposed to page scripts under its
     * key.
     */
    Map<String, Object> jsInterfaces;
    private DeepLinkRouter2.Params config;
    private SessionCallbacks pageTimer;
    /**
     * Registered even without config, so a page can always call its two methods.
     */
    private JsBridge bridge = new JsBridge();
    public boolean maskEnabled = false;
    public boolean splashEnabled = false;

    public boolean isMaskEnabled() {
        return false;
    }

    public boolean isSplashEnabled() {
        return false;
    }

    public interface PageStatusListener {
        void onDismissMask();

        void onLoaded();
    }

    /**
     * Page scripts call these methods on the WebView's JavaScript bridge thread, not the main
     * thread, so listener code that touches views must switch threads; calls made before
     * setListener are dropped.
     */
    public class JsBridge {
        private PageStatusListener listener = null;

        public void setListener(PageStatusListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void dismissMaskUntilModulesLoaded() {
            if (listener != null) {
                listener.onDismissMask();
            }
        }

        @JavascriptInterface
        public void onModulesLoaded() {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Message 0 shows the dialog, 1 hides it, and 2 loads msg.obj as a URL; exceptions from show
     * or hide are swallowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressDialog != null) {
                        try {
                            progressDialog.show();
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1:
                    if (progressDialog != null) {
                        try {
                            progressDialog.hide();
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 2:
                    loadUrlSafely((String) msg.obj);
                    break;
            }
        }
    };

    public ExtendsWebView(Context context, DeepLinkRouter2.Params config) {
        super(context);
        this.context = context;
        this.config = config;
        init();
    }

    /**
     * Exceptions from configureWebView are swallowed, so construction still succeeds.
     */
    private void init() {
        try {
            configureWebView();
        } catch (Exception e) {

        }
    }

    private void configureWebView() {
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启JS支持
        this.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network.
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        enableDomStorage(this.getSettings());
        this.setWebViewClient(new PageClient());
        // Goes through setIWebChromeClient so the chromeClient field also holds the client.
        this.setIWebChromeClient(new ChromeClient());

        String name = StringDecoder.decode("");
        this.addJavascriptInterface(bridge, name);    //添加Javascript访问接口
        // Runs after the bridge is added; a config key equal to the bridge's name would replace
        // it, since a second object under one name replaces the first.
        loadJsInterfaces();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        // Forwards the cancel to whatever listener setOnProgressCancelListener has set at the
        // moment of cancelling.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
    }


    private void loadJsInterfaces() {
        // Without config no extra objects are registered and pageTimer stays null, so load times
        // go unreported.
        if (this.config == null) {
            return;
        }
        jsInterfaces = this.config.getExtras();
        pageTimer = config.getType();
        registerJsInterfaces();
    }

    private void registerJsInterfaces() {
        if (jsInterfaces == null) {
            return;
        }
        for (String key : jsInterfaces.keySet()) {
            this.addJavascriptInterface(jsInterfaces.get(key), key);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    private void enableDomStorage(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            settings.setDomStorageEnabled(true);
        }
        // Only in debug mode on API 19+; the decoded name is looked up as a WebView method taking
        // a boolean and called with true.
        if (AppConstants.debugMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                String name = StringDecoder.decode("");
                Method method = WebView.class.getMethod(name, boolean.class);
                // A null receiver works only because the target method is static.
                method.invoke(null, true);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public void hideProgress() {
        if (handler == null) {
            return;
        }
        // Dropping any pending show before queueing hide keeps a late show from reopening the
        // dialog.
        handler.removeMessages(0);
        handler.sendEmptyMessage(1);
    }

    public void setWebPageStatusListener(PageStatusListener statusListener) {
        this.bridge.setListener(statusListener);
    }

    public void setIWebChromeClient(ChromeClient chromeClient) {
        // null falls back to a new ChromeClient, so progress and console handling stay in place.
        if (chromeClient != null) {
            this.chromeClient = chromeClient;
        } else {
            this.chromeClient = new ChromeClient();
        }
        this.setWebChromeClient(this.chromeClient);
    }


    @Override
    public void loadUrl(final String url) {
        // url and loadStartTime record the last requested load; page timing uses PageClient's
        // pageStartTime instead.
        this.url = url;
        this.loadStartTime = System.currentTimeMillis();
        loadUrlSafely(url);
    }

    private void loadUrlSafely(String url) {
        try {
            // Exceptions from the platform load are swallowed, and only a NullPointerException is
            // printed.
            super.loadUrl(url);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
        }
    }


    //内部类
    public class PageClient extends WebViewClient {

        private long pageStartTime = 0;
        private String pendingUrl = null;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String name = StringDecoder.decode("");
            Intent intent = new Intent(name, Uri.parse(url));
            Context cont = view.getContext();
            if (cont != null) {
                try {
                    cont.startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageStartTime = System.currentTimeMillis();
            pendingUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reports only when the finished URL matches the last started one; clearing pendingUrl
            // makes a repeated finish for that page report nothing.
            if (TextUtils.equals(url, pendingUrl)) {
                reportPageLoad(url);
                pendingUrl = null;
            }
            super.onPageFinished(view, url);
        }

        private void reportPageLoad(String url) {
            if (pageTimer != null) {
                long end = System.currentTimeMillis();
                // Elapsed milliseconds since onPageStarted; a start at 1000 and a finish at 1850
                // give 850.
                long costTime = end - pageStartTime;
                pageTimer.reportLoadTime(url, costTime);
            }

        }
    }


    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a value of exactly 100 hides the dialog.
            if (newProgress == 100) {
                hideProgress();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber,
                                     String sourceID) {
            // Console output is logged only in debug mode.
            if (AppConstants.debugMode) {
                Log.i(StringDecoder.decode(""), message + StringDecoder.decode("") + lineNumber + StringDecoder.decode("") + sourceID);
            }
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (AppConstants.debugMode) {
                Log.i(
                        StringDecoder.decode(""),
                        consoleMessage.message() + StringDecoder.decode("") + consoleMessage.lineNumber()
                                + StringDecoder.decode("") + consoleMessage.sourceId());
            }
            super.onConsoleMessage(consoleMessage);
            // Returning true marks the console message as handled.
            return true;
        }
    }


    public void setOnProgressCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }


    @Override
    public void destroy() {
        // Nulling handler first turns hideProgress into a no-op after destroy; messages already
        // queued still run.
        handler = null;
        unregisterJsInterfaces();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        this.destroyed = true;
        try {
            // An IllegalArgumentException from the platform destroy is ignored; other exceptions
            // propagate.
            super.destroy();
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    private boolean destroyed = false;


    private void unregisterJsInterfaces() {
        if (jsInterfaces == null) {
            return;
        }
        for (String key : jsInterfaces.keySet()) {
            jsInterfaces.get(key);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Registration errors are swallowed, leaving that object unexposed under its name.
        try {
            super.addJavascriptInterface(object, name);
        } catch (Exception e) {
        }
    }

}
