package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The banner view: loadAd() reports no fill to its listener, posted on the main looper, so the
 * app's waterfall moves on. Nothing is ever shown. Only the members the app calls are here.
 */
public class AdView extends RelativeLayout implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void disableAutoRefresh() {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
