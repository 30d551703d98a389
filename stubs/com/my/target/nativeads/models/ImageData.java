package com.my.target.nativeads.models;

/* Stand-in for the myTarget SDK (com.my.target), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.MyTargetNativeAdProvider, MyTargetNativeListener, NativeBannerAd). */
public class ImageData {
    private String url;

    public String getUrl() {
        return url;
    }
}
