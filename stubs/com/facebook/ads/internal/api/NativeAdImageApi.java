package com.facebook.ads.internal.api;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The SDK's internal image data behind NativeAdBase.Image; none exists since no ad is ever loaded.
 */
public interface NativeAdImageApi {
    String getUrl();
}
