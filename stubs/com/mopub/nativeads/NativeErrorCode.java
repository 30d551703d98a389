package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): the native error reported by a request.
 * It never fills an ad, so no fill is the only error it gives.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
