package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * A native ad; it is never loaded, so there is nothing to register views for. Only the members the
 * app calls are here.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
    }
}
