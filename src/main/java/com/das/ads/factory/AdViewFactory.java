package com.das.ads.factory;

import android.content.Context;

import com.android.cms.ads.view.ad.AdView;

import app.core.ConfigData;

/**
 * Makes the views of in-house ad items for one context (the pages of app.core.AdPagerAdapter).
 */
public class AdViewFactory {
    private final Context context;

    public AdViewFactory(Context context) {
        this.context = context;
    }

    public AdView createAdView(ConfigData item) {
        return app.core.AdViewFactory.createView(context, item);
    }
}
