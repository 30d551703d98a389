package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/* Stand-in for the Flurry SDK (com.flurry.android), which no registry this build reaches serves: never fills an ad, sends nothing. Only the members the app calls (app.core.FlurryNativeAdapter, FlurryNativeAd, FlurryListenerForwarder, FlurryConsentManager). */
public final class FlurryAdNative {
    /** Error code this stand-in reports for no fill. */
    private static final int NO_FILL = 0;

    private FlurryAdNativeListener listener;
    private FlurryAdTargeting targeting;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
        this.targeting = targeting;
    }

    /** Reports a fetch error (no fill) to the listener, on the main looper. */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, NO_FILL);
                }
            }
        });
    }

    /** Never fetched, so it has no assets. */
    public FlurryAdNativeAsset getAsset(String assetName) {
        return null;
    }

    public void setTrackingView(View view) {
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        listener = null;
    }
}
