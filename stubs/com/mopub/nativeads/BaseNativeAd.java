package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): the base of a loaded native ad. The
 * stand-in never fills an ad, so none is ever made. Only the members the app calls are here.
 */
public abstract class BaseNativeAd {

    public abstract void prepare(View view);

    public abstract void destroy();
}
