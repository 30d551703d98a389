package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): there is
 * no ad server behind it and it never fills an ad. Loading reports "no fill" to the listener on
 * the main thread, so the app's waterfall moves on; it is never loaded, so nothing is shown.
 * Only the members the app calls are here.
 */
public class RewardedVideoAd {

    /** AdRequest.ERROR_CODE_NO_FILL in the SDK. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        final RewardedVideoAdListener current = this.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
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
