/*
 * Shows one of two web documents in a WebView built in code. An intent extra selects either the
 * terms page, loaded from ConsentManager3.getRegionUrl, or the privacy page, loaded from
 * getFallbackRegionUrl; any other or missing value loads nothing. Both the back key and the
 * toolbar button step back through WebView history before leaving the screen. onDestroy blanks the
 * view, clears its history and detaches it from the layout.
 */
package app.components;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.ConsentManager3;
import app.core.CoreActivity;
import app.core.StatusBarUtils;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class WebPageActivity2 extends CoreActivity{

    private static final String TAG = "";

    private WebView webView;

    @BindView(R.id.ox)
    TextView mTvTitle;
    @BindView(R.id.hb)
    LinearLayout mLlContainer;

    private String pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.au);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.fr));

        // The order matters: the page type is read and the WebView is built before loadPageForType
        // needs both.
        readPageType();

        initWebView();

        loadPageForType();
    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            // Empty content replaces the current page before the view is detached, so the loaded
            // page stops running.
            webView.loadDataWithBaseURL(null, "", StringDecoder.decode(""), StringDecoder.decode(""), null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // After stepping back, the title is set to the same string the privacy page uses,
            // whichever page is shown.
            mTvTitle.setText(R.string.ja);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.fu)
    public void onClick(View v) {
        if (v.getId() == R.id.fu) {
            // The toolbar button mirrors the back key, except that with no history it finishes the
            // activity directly.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                mTvTitle.setText(R.string.ja);
            } else {
                finish();
            }
        }
    }

    private void readPageType() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                pageType = getIntent().getStringExtra(StringDecoder.decode(""));
            }
        }
    }

    private void initWebView() {
        // Built with the application context rather than the activity, so the view holds no
        // reference to this activity.
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        // The view fills the bound container and is attached before any URL is loaded.
        mLlContainer.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                super.onReceivedSslError(view, handler, e);
                // Any SSL error cancels the load, so a page with an invalid certificate is never
                // shown.
                handler.cancel();
            }
        });
    }

    private void loadPageForType() {
        // Calling equals on the constant means a null pageType matches neither branch, and nothing
        // is loaded.
        if (StringDecoder.decode("").equals(pageType)) {
            loadTermsPage();
        } else if (StringDecoder.decode("").equals(pageType)) {
            loadPrivacyPage();
        }
    }

    private void loadTermsPage() {
        mTvTitle.setText(R.string.j9);

        if (webView != null) {
            String termsUrl = ConsentManager3.instance(this).getRegionUrl();
            webView.loadUrl(termsUrl);
        }
    }

    private void loadPrivacyPage() {
        mTvTitle.setText(R.string.ja);

        if (webView != null) {
            String policyUrl = ConsentManager3.instance(this).getFallbackRegionUrl();
            webView.loadUrl(policyUrl);
        }
    }
}
