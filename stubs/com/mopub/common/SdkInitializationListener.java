package com.mopub.common;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): called when initialisation is done.
 * It never fills an ad.
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
