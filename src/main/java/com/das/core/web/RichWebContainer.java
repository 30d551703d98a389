package com.das.core.web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Frame that holds the WebView of a rich media ad.
 */
public class RichWebContainer extends FrameLayout {
    private final ContentWebView webView;

    public RichWebContainer(Context context) {
        super(context);
        webView = new ContentWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ContentWebView getWebView() {
        return webView;
    }

    /**
     * WebView that shows the rich media creative.
     */
    public static class ContentWebView extends WebView {

        public ContentWebView(Context context) {
            super(context);
        }
    }
}
