package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The base of native ads: loadAd() reports no fill to its listener, posted on the main looper, so
 * the app's waterfall moves on; it is never loaded, so it has no assets. Only the members the app
 * calls are here.
 */
public abstract class NativeAdBase implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener adListener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener listener = adListener;
                if (listener != null) {
                    listener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public void unregisterView() {
    }

    public void destroy() {
        adListener = null;
    }

    /** An ad image; none is ever made since no ad is ever loaded. */
    public static class Image {

        private final int width;
        private final int height;

        private Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
