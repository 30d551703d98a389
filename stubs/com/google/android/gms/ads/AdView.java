package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;


/**
 * Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads, not served
 * here; the app calls its lifecycle methods under the SDK's obfuscated names wwo, wwr and www):
 * there is no ad server behind it and it never fills an ad, so nothing is ever shown.
 * Only the members the app calls are here.
 */
public final class AdView extends FrameLayout {
    private final AdSize adSize = new AdSize(0);

    public AdView(Context context) {
        super(context);
    }

    /** The banner's size: no height, as nothing is ever loaded. */
    public AdSize getAdSize() {
        return adSize;
    }

    public void wwo() {
    }

    public void wwr() {
        removeAllViews();
    }

    public void www() {
    }
}
