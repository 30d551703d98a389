package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): there is
 * no ad server behind it and it never fills an ad. Loading reports "no fill" to the ad listener
 * on the main thread, so the app's waterfall moves on; it is never loaded, so nothing is shown.
 * Only the members the app calls are here.
 */
public final class InterstitialAd {

    /** AdRequest.ERROR_CODE_NO_FILL in the SDK. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final AdListener listener = this.adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
