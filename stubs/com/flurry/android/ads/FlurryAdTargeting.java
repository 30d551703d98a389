package com.flurry.android.ads;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryListenerForwarder, FlurryConsentManager). */
public class FlurryAdTargeting {
    private boolean enableTestAds;

    public void setEnableTestAds(boolean enableTestAds) {
        this.enableTestAds = enableTestAds;
    }
}
