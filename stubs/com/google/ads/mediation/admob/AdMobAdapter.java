package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served here): it never fills an ad.
 * The app names only its class, as the key of the network extras of an ad request.
 */
public final class AdMobAdapter {
}
