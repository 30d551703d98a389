/*
 * Shows an ad landing URL. onCreate reads a URL, a source tag and serialized ad info from the
 * launching intent. processUrl then either hands the URL to an outside handler and finishes, or
 * builds a JavaScript-enabled WebView to show it. Links followed inside the page go through
 * handleUrl, which applies the same prefix checks. A static report callback set by start is read
 * by the WebView's error handler and cleared in onDestroy.
 */
package com.android.cms.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.das.ads.web.AdWebView;

import app.core.AdDisplayState;
import app.core.AdReporter;
import app.core.ConfigData;
import app.core.DeviceInfo5;
import app.core.JsonFlagsParser;
import app.core.Logger5;
import app.core.R;
import app.core.StringDecoder;
import app.core.AdEventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPageActivity extends Activity {
    /**
     * Static so that start can set it before the instance exists. Each call to start replaces it,
     * and onDestroy sets it back to null.
     */
    private static ConfigData reportCallback;
    FrameLayout container;
    AdWebView webView;
    ProgressBar progressBar;
    TextView titleView;
    ImageView backButton;
    /**
     * shouldOverrideUrlLoading overwrites this on each in-page navigation, so error reports name
     * the latest URL rather than the first.
     */
    private String pageUrl;
    private String sourceTag;
    
    /**
     * Stays null when the extra is empty or fails to parse; launchUrl checks for null before
     * tracking.
     */
    private AdDisplayState adInfo;

    /**
     * handleSchemeUrl appends this pattern's first capture group to a fixed prefix to build its
     * launch target.
     */
    public static final Pattern urlPattern = Pattern.compile(StringDecoder.decode(""));

    /**
     * Wraps launchUrl so that a failing startActivity, for example when no app matches, is logged
     * instead of propagating.
     */
    private void openUrlSafely(String href) {
        try {
            launchUrl(this, href);
        } catch (Exception e) {
            Logger5.logException(e);
        }
    }

    /**
     * Returns true only when both package lookups succeed. A NameNotFoundException or any other
     * exception on either lookup gives false.
     */
    private boolean hasTargetApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        PackageInfo pInfo = null;
        try {
            pInfo = packageManager.getPackageInfo(StringDecoder.decode(""), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return isInstalled;
        } catch (Exception ex) {
            Logger5.logException(ex);
            return isInstalled;
        }
        try {
            PackageInfo pAltInfo = packageManager.getPackageInfo(StringDecoder.decode(""), PackageManager.GET_SERVICES);
            if (pInfo != null || pAltInfo != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception ex) {
            Logger5.logException(ex);
            return false;
        }
        return isInstalled;
    }

    /**
     * Any Throwable from parsing is logged, and adInfo keeps its earlier value, which is null on
     * first use.
     */
    private void parseAdInfo() {
        String adInfoStr = getIntent().getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(adInfoStr)) {
            try {
                JsonFlagsParser parser = new JsonFlagsParser();
                adInfo = parser.parseFlags(adInfoStr);
            } catch (Throwable throwable) {
                Logger5.logException(throwable);
            }
        }
    }

    // Decides by the URL's prefix whether the WebView may load it or another handler takes it.
    private boolean handleUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // Lowercasing makes the prefix tests case-insensitive. The prefix groups and their
            // order match those in processUrl.
            if (url.toLowerCase().startsWith(StringDecoder.decode("")) ||
                    url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                // Returning false here lets the WebView load the URL itself when the pattern does
                // not match or the launch throws.
                if (handleSchemeUrl(url)) {
                    finish();
                    return true;
                }
                return false;
            } else if (url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                openUrlSafely(url);
                finish();
                return true;
            } else if (url.toLowerCase().startsWith(StringDecoder.decode("")) ||
                    url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                // Returns true even if the launch fails, so the WebView never loads these URLs;
                // the page closes only when startActivity succeeded.
                if (startIntentUrl(url)) {
                    finish();
                }
                return true;
            } else {
                // Every remaining URL goes to DeviceInfo5.openLink and is never loaded in the
                // WebView. The page closes only when openLink returns true.
                if (DeviceInfo5.openLink(this, url)) {
                    finish();
                }
                return true;
            }
        } catch (Exception ex) {
            // After an exception the method returns false, so the WebView loads the URL itself.
            Logger5.logException(ex);
        }
        return false;
    }

    /**
     * Acts only on a full match of urlPattern. Success finishes the activity and returns true; a
     * non-match or a launch that throws returns false.
     */
    private boolean handleSchemeUrl(String url) {
        boolean isConsumed;
        Matcher m = urlPattern.matcher(url);
        if (m.matches()) {
            String dest = StringDecoder.decode("") + m.group(1);
            isConsumed = false;
            try {
                launchUrl(this, dest);
                finish();
                return true;
            } catch (Exception e) {
                Logger5.logException(e);
            }
        } else {
            isConsumed = false;
        }
        return isConsumed;
    }

    /**
     * createIntent stores the three values as string extras, which onCreate and parseAdInfo read
     * back. Null ad info becomes an empty string, which parseAdInfo skips. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the page.
     */
    public static Intent createIntent(Context context, String srcTag, String url, AdDisplayState adInfo) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(StringDecoder.decode(""), srcTag);
        intent.putExtra(StringDecoder.decode(""), url);
        intent.putExtra(StringDecoder.decode(""), adInfo == null ? "" : adInfo.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * The callback is stored in the static field before the launch, because the activity reads it
     * from there rather than from an extra.
     */
    public static void start(Context context, String sourceTag, String url, AdDisplayState adInfo, ConfigData callback) {
        reportCallback = callback;
        Intent intent = createIntent(context, sourceTag, url, adInfo);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When there is no WebView (the URL was handed off) or no history, the default behaviour
        // finishes the activity.
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing URL extra reaches processUrl as empty, and processUrl finishes the activity at
        // once.
        pageUrl = getIntent().getStringExtra(StringDecoder.decode(""));
        sourceTag = getIntent().getStringExtra(StringDecoder.decode(""));
        Logger5.debug(WebPageActivity.class, StringDecoder.decode("") + pageUrl);
        setContentView(R.layout.__ads__activity_landingpage);

        container = (FrameLayout) findViewById(R.id.frameContainer);
        progressBar = (ProgressBar) findViewById(R.id.prograssBar);
        backButton = (ImageView) findViewById(R.id.imgViewBack);
        titleView = (TextView) findViewById(R.id.txtViewTitle);
        backButton.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.imgViewClose).setOnClickListener(new WebPageCloseClickListener(this));

        // Must run before processUrl, because processUrl can reach launchUrl, which reads adInfo
        // to decide whether to track.
        parseAdInfo();

        processUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static callback so it is not held after this page closes.
        reportCallback = null;
    }

    void setupWebView() {
        // Created only when the URL is to be shown in the page; until then webView stays null,
        // which onBackPressed checks.
        webView = new AdWebView(getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                // Only this request-based error overload reports. It sends the current pageUrl
                // with the static callback.
                AdReporter.getInstance().report(reportCallback, pageUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Set before routing, so a later error report names this link even when another
                // handler takes it.
                pageUrl = url;
                if (handleUrl(url)) {
                    return true;
                }
                // Falling back to the default lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 40 the bar shows; at 100 it turns INVISIBLE, so it still keeps its layout
                // space.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
        container.addView(webView);
        webView.loadUrl(pageUrl);
    }

    boolean startIntentUrl(String url) {
        // On API 22 (LOLLIPOP_MR1) and above, parseUri also accepts android-app URIs; below that
        // it accepts only intent URIs.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? Intent.URI_ANDROID_APP_SCHEME
                | Intent.URI_INTENT_SCHEME : Intent.URI_INTENT_SCHEME;
        try {
            Intent intent = Intent.parseUri(url, flag);
            // Adding the BROWSABLE category and clearing the component on both the intent and its
            // selector limits the parsed URI to activities that accept browsable links, instead of
            // an explicitly named component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, whether a parse error or no matching activity, returns false; handleUrl
            // uses this to decide whether to finish.
            return false;
        }
        return true;
    }

    public void launchUrl(Context context, String url) {
        Intent i = new Intent();
        i.setAction(StringDecoder.decode(""));
        i.setData(Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is tied to one package only when isPackageInstalled returns true; otherwise
        // the system chooses the handler.
        if (isPackageInstalled(context)) {
            i.setPackage(StringDecoder.decode(""));
        }
        context.startActivity(i);
        // Tracking runs only after startActivity returns without throwing, and only when ad info
        // was parsed and marked visible.
        if (adInfo != null && adInfo.visible) {
            AdEventTracker.track(sourceTag, adInfo.label);
        }
    }

    // Hands the URL to its handler and closes; web pages no handler takes are shown in the WebView.
    void processUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                finish();
            } else if (url.toLowerCase().startsWith(StringDecoder.decode("")) ||
                    url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                // An unhandled scheme URL is shown in the WebView instead, and the activity stays
                // open.
                if (!handleSchemeUrl(url)) {
                    setupWebView();
                    return;
                }
                finish();
            } else if (url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                openUrlSafely(url);
                finish();
            } else if (url.toLowerCase().startsWith(StringDecoder.decode("")) ||
                    url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                // Unlike handleUrl, this finishes whether or not the intent launched.
                startIntentUrl(url);
                finish();
            } else {
                // Finishes whatever openLink returns.
                DeviceInfo5.openLink(this, url);
                finish();
            }
        } catch (Exception ex) {
            // After an exception the activity stays open with no WebView and no finish.
            Logger5.logException(ex);
        }
    }

    /**
     * Needs the first package to be found with its activities, and then both lookups in
     * hasTargetApp to succeed. Any exception in these lookups gives false.
     */
    public boolean isPackageInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = packageManager.getPackageInfo(StringDecoder.decode(""), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        } catch (Exception ex) {
            Logger5.logException(ex);
            return false;
        }
        return pInfo != null && hasTargetApp(context);
    }
}
