package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

/* Stand-in for the myTarget SDK (com.my.target), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.MyTargetNativeAdProvider, MyTargetNativeListener, NativeBannerAd). */
public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }
}
