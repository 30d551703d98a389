package com.applovin.adview;

import android.content.Context;

import app.core.AdEngine;
import app.core.NetworkAd;
import app.core.NetworkAdClickListener;
import app.core.NetworkAdDisplayListener;
import app.core.NetworkInterstitialDialog;

/*
 * Stand-in for the AppLovin SDK (com.applovin, not served here): never fills an ad, so its
 * interstitial dialog never has anything to show. Only the members the app calls
 * (app.core.AppLovinInterstitialTask).
 */
public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static NetworkInterstitialDialog www(AdEngine sdk, Context context) {
        return new NetworkInterstitialDialog() {
            private NetworkAdDisplayListener displayListener;
            private NetworkAdClickListener clickListener;

            @Override
            public void setDisplayListener(NetworkAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void setClickListener(NetworkAdClickListener listener) {
                clickListener = listener;
            }

            /** No ad is ever loaded, so nothing is shown. */
            @Override
            public void showAd(NetworkAd ad) {
            }
        };
    }
}
