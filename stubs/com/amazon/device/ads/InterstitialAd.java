package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/* Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Amazon*). */
public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener, on the main looper. */
    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError(AdError.ErrorCode.NO_FILL, "stand-in SDK: no fill"));
                }
            }
        });
        return true;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean showAd() {
        return false;
    }
}
