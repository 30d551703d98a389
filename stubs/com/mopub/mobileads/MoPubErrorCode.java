package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): the banner error reported by a load.
 * It never fills an ad, so no fill is the only error it gives.
 */
public enum MoPubErrorCode {
    NO_FILL
}
