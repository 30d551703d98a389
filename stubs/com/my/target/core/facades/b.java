package com.my.target.core.facades;

/* Stand-in for the myTarget SDK (com.my.target), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.MyTargetNativeAdProvider, MyTargetNativeListener, NativeBannerAd). */
public abstract class b {
    /** The SDK's (obfuscated) ad listener. */
    public interface a {
        void onClick(b banner);

        void onLoad(b banner);

        void onNoAd(String reason, b banner);
    }
}
