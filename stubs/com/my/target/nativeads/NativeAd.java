package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.core.facades.b;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

/* Stand-in for the myTarget SDK (com.my.target), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.MyTargetNativeAdProvider, MyTargetNativeListener, NativeBannerAd). */
public final class NativeAd extends b {
    public interface NativeAdListener extends b.a {
    }

    private b.a listener;

    public NativeAd(int slotId, Context context) {
    }

    public void setListener(b.a listener) {
        this.listener = listener;
    }

    /** Reports no ad to the listener, on the main looper. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAd("stand-in SDK: no fill", NativeAd.this);
                }
            }
        });
    }

    /** Never loaded, so there is no banner. */
    public NativePromoBanner getBanner() {
        return null;
    }

    public void registerView(View view) {
    }

    public void unregisterView() {
    }

    public void loadImageToView(MediaAdView mediaAdView) {
    }
}
