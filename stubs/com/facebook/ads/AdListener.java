package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * Ad events; a load ends with onError (no fill), posted on the main looper.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
