package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for the AppLovin SDK's banner view (com.applovin, not served here): the SDK never fills
 * an ad, so nothing is ever shown in it. The app only passes it along (app.core.AdViewController).
 */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
