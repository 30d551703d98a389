package com.flurry.android.ads;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryListenerForwarder, FlurryConsentManager). */
public interface FlurryAdNativeListener {
    void onFetched(FlurryAdNative adNative);

    void onShowFullscreen(FlurryAdNative adNative);

    void onCloseFullscreen(FlurryAdNative adNative);

    void onAppExit(FlurryAdNative adNative);

    void onClicked(FlurryAdNative adNative);

    void onImpressionLogged(FlurryAdNative adNative);

    void onExpanded(FlurryAdNative adNative);

    void onCollapsed(FlurryAdNative adNative);

    void onError(FlurryAdNative adNative, FlurryAdErrorType adErrorType, int errorCode);
}
