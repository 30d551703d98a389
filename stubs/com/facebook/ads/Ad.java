package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The common type of its ad objects, passed back to the listeners.
 */
public interface Ad {
}
