package com.das.a.d;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that hosts the VPAID player page of in-house video ads.
 */
public class Sd extends WebView {

    public Sd(Context context) {
        super(context);
    }
}
