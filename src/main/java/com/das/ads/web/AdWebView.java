package com.das.ads.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that shows the companion (web) part of an in-house video ad and the ad landing page.
 */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }
}
