package com.das.widget.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that hosts the H5 video player page of in-house video ads.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }
}
