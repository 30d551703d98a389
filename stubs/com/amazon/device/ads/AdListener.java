package com.amazon.device.ads;

/* Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Amazon*). */
public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError adError);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);
}
