package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * Native ad events on top of the common ad events.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
