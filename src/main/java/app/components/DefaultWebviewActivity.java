/*
 * Shows one web page in an ExtendsWebView inside a toolbar activity, set up from intent extras and
 * from the DeepLinkRouter2 params. onCreate builds the toolbar, reads the account params and their
 * session callback and creates the web view. It then applies the extras, may add the account id to
 * the URL and wires title and progress handling before loading the URL. Pause, resume and destroy
 * go to the web view timers and to the SessionCallbacks, and onDestroy tears the web view down.
 * Back presses from the key and from the toolbar listener both go through handleBack.
 */
package app.components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvitec.webcomponent.defaultwebview.ExtendsWebView;

import app.core.AppConstants;
import app.core.ToolbarActivity;
import app.core.DeepLinkRouter2;
import app.core.R;
import app.core.SessionCallbacks;
import app.core.StringDecoder;
import app.core.UrlLoadingHandler;

import java.util.Objects;

public class DefaultWebviewActivity extends ToolbarActivity implements DeepLinkRouter2.Listener {
    /**
     * Intent extra key names; readIntentExtras reads EXTRA_URL, EXTRA_TITLE, EXTRA_SHOW_PROGRESS
     * and EXTRA_NEED_LOGIN.
     */
    private static final String EXTRA_ACTIVITY_TAG = StringDecoder.decode("");
    public static final String EXTRA_TOKEN_KEY = StringDecoder.decode("");
    public static final String EXTRA_URL = StringDecoder.decode("");
    public static final String EXTRA_FULL_SCREEN = StringDecoder.decode("");
    public static final String EXTRA_HIDE_TITLE = StringDecoder.decode("");
    public static final String EXTRA_NEED_LOGIN = StringDecoder.decode("");
    public static final String EXTRA_SHOW_PROGRESS = StringDecoder.decode("");
    public static final String EXTRA_LAYOUT = StringDecoder.decode("");
    public static final String EXTRA_TITLE = StringDecoder.decode("");
    public static final String EXTRA_TAG = StringDecoder.decode("");
    public static final String EXTRA_LOG_TAG = StringDecoder.decode("");
    public static final String EXTRA_DOMAIN = StringDecoder.decode("");
    public static final String EXTRA_SCHEME = StringDecoder.decode("");
    public static final String EXTRA_PATH = StringDecoder.decode("");
    public static final String EXTRA_CHARSET = StringDecoder.decode("");
    public static final String EXTRA_COOKIE_NAME = StringDecoder.decode("");
    private View progressBar;
    private String title;
    private int screenWidth;
    private RelativeLayout rootLayout;
    ExtendsWebView webView;
    private boolean needLogin;
    private boolean cookieReady;
    private String cookie;

    /**
     * Comes from the account params in initCallback. It stays null without an account, which turns
     * every notify method into a no-op.
     */
    private SessionCallbacks callback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setupViews();

        // account must be set before initCallback and readIntentExtras, because both read it.
        account = DeepLinkRouter2.getInstance().getParams();
        initCallback();
        DeepLinkRouter2.getInstance().addListener(this);
        webView = new ExtendsWebView(this, DeepLinkRouter2.getInstance().getParams());
        // Makes this activity's @JavascriptInterface method destoryWebView callable from page
        // scripts under a decoded name.
        webView.addJavascriptInterface(this, StringDecoder.decode(""));
        webView.setWebPageStatusListener(new ExtendsWebView.PageStatusListener() {
            @Override
            public void onLoaded() {
                webView.hideProgress();
            }

            @Override
            public void onDismissMask() {
                // After the mask is dismissed, PageWebViewClient no longer hides the progress when
                // a page finishes.
                reloadOnFinish = false;
            }
        });
        // Turns on remote debugging of web contents only on KitKat or later and only in debuggable
        // builds. The setting applies to every WebView in the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ExtendsWebView.setWebContentsDebuggingEnabled(true);
        }

        // Must run after the web view exists, because it installs the PageWebViewClient on it.
        readIntentExtras();
        notifyWebViewCreated(this, webView);

        setContentView(R.layout.default_webview_layout);
        rootLayout = findViewById(R.id.layout);
        RelativeLayout.LayoutParams wp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, wp);
        // When login is required and the account has no id, a login broadcast goes out and the
        // page loads without an id. Otherwise the id is added to url before loadUrl below.
        if (needLogin) {
            String id = null;
            if (account != null) {
                id = account.getId();
            }
            if (TextUtils.isEmpty(id)) {
                broadcastLogin();
            } else {
                appendTokenToUrl(id);
            }
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when no title extra was given.
                if (TextUtils.isEmpty(DefaultWebviewActivity.this.title)) {
                    showTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (showProgress) {
                    ViewGroup.LayoutParams ps = progressBar.getLayoutParams();
                    // Bar width tracks the load percentage: on a 1080-pixel screen at 40 percent,
                    // 1080 * 40 / 100 = 432 pixels. Multiplying before dividing stops integer
                    // division from rounding to zero.
                    int p = screenWidth * newProgress / 100;
                    ps.width = p;
                    progressBar.setLayoutParams(ps);
                    if (newProgress == 100) {
                        rootLayout.removeView(progressBar);
                    }
                }
                // pageLoaded makes the page-finished callback fire only the first time progress
                // reaches 100.
                if (newProgress == 100 && !pageLoaded) {
                    notifyPageFinished();
                    pageLoaded = true;
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The bar and screenWidth must exist before loadUrl starts the progress callbacks that
        // read both.
        setupProgressBar();
        webView.loadUrl(url);
    }

    /**
     * setPackage limits the broadcast to receivers in this app's own package.
     */
    private void broadcastLogin() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void notifyWebViewCreated(DefaultWebviewActivity activity, WebView webView) {
        if (callback != null) {
            callback.onWebViewCreated(activity, webView);
        }
    }

    private void notifyPageFinished() {
        if (callback != null) {
            callback.onPageFinished();
        }
    }

    private void notifyPause() {
        if (callback != null) {
            callback.onPause();
        }
    }

    private void notifyResume() {
        if (callback != null) {
            callback.onResume();
        }
    }

    private void notifyDestroy() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    private void setupViews() {
        setTitle2("");
        setNavigationListener(new BackClickListener(this));
        ImageButton reloadBtn = toolbar.findViewById(R.id.reload_web_btn);
        reloadBtn.setOnClickListener(new ReloadClickListener(this));
    }

    public void showTitle(String title) {
        TextView titleTv = findViewById(R.id.webview_title);
        titleTv.setText(title);

    }

    private void setupProgressBar() {
        progressBar = new View(this);
        progressBar.setBackgroundColor(getResources().getColor(R.color.default_webview_process_bar_color));
        ViewGroup.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rp;
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlp.height = getResources().getDimensionPixelOffset(R.dimen.default_webview_process_bar_height);
        rlp.width = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        rootLayout.addView(progressBar, rp);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Uri.decode removes percent-encoding from the passed URL.
        url = Uri.decode(intent.getStringExtra(EXTRA_URL));

        if (TextUtils.isEmpty(url)) {
            finish();
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            showTitle(title);
        }
        // Progress is shown unless the caller passes false, and login is off unless the caller
        // passes true.
        showProgress = intent.getBooleanExtra(EXTRA_SHOW_PROGRESS, true);
        needLogin = intent.getBooleanExtra(EXTRA_NEED_LOGIN, false);
        if (needLogin && account != null) {
            cookieReady = !TextUtils.isEmpty(account.getId());
        } else {
            cookieReady = true;
        }
        UrlLoadingHandler handler = new UrlLoadingHandler();
        webView.setWebViewClient(new PageWebViewClient(this, Objects.requireNonNull(webView), handler));

    }

    /**
     * Does nothing for an empty url. Otherwise it sets the cookie for the current url, then
     * appends a decoded separator and the id. Which separator is used depends on whether url
     * already contains a decoded substring.
     */
    private void appendTokenToUrl(String id) {
        if (TextUtils.isEmpty(url)) return;
        setCookies(this, url, getCookieValue());
        if (url.contains(StringDecoder.decode(""))) {
            url = url + StringDecoder.decode("") + id;
        } else {
            url = url + StringDecoder.decode("") + id;
        }
    }

    private String getCookieValue() {
        // The cookie is built once from the account id wrapped in decoded text, then reused. It
        // stays null when there is no account or the id is empty.
        if (TextUtils.isEmpty(cookie) && account != null) {
            String id = account.getId();
            if (!TextUtils.isEmpty(id)) {
                cookie = StringDecoder.decode("") + id + StringDecoder.decode("");
            }
        }
        return cookie;
    }

    private void setCookies(Context context, String url, String cookie) {
        // createInstance must run before CookieSyncManager.getInstance below, and sync then writes
        // the cookie to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (AppConstants.debugMode)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + cookie);
        cookieManager.setCookie(url, cookie);//指定要修改 cookies 的 URL ,添加 cookies
        if (AppConstants.debugMode)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + cookieManager.getCookie(url));
        CookieSyncManager.getInstance().sync();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers and layout for every WebView in the process,
            // not only this one; onResume resumes them.
            webView.pauseTimers();
        }
        notifyPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.isMaskEnabled();
            webView.resumeTimers();
        }
        notifyResume();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    final void handleBack() {
        if (webView != null) {
            // Back is ignored while the splash is shown. The page goes back only if it has history
            // and its current URL differs from its original URL; otherwise the activity closes.
            // Nothing happens once the web view is destroyed.
            if (webView.isSplashEnabled()) return;
            if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), webView.getOriginalUrl()))
                webView.goBack();
            else
                finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Clearing the parent removes all its children, including the progress bar if it is
            // still attached. Setting webView to null afterwards makes later null checks here, in
            // ReloadClickListener and in PageWebViewClient skip it.
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        DeepLinkRouter2.getInstance().removeListener(this);
        notifyDestroy();
        System.gc();
    }

    public void initCallback() {
        if (account != null) {
            callback = account.getType();
        }
    }

    @JavascriptInterface
    public void destoryWebView() {
        finish();
    }


    Context context;
    /**
     * Cleared by the page status listener. PageWebViewClient reads it to decide whether
     * onPageFinished hides the progress.
     */
    boolean reloadOnFinish = true;
    private DeepLinkRouter2.Params account;
    private String url;
    private boolean showProgress = true;
    private boolean pageLoaded = false;
}
