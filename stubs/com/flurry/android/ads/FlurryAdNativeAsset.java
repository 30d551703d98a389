package com.flurry.android.ads;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryNativeAd, FlurryListenerForwarder, FlurryConsentManager). */
public class FlurryAdNativeAsset {
    private String value;

    public String getValue() {
        return value;
    }
}
