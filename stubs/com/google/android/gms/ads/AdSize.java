package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK's banner size; the SDK is not served here and never fills
 * an ad. Only the member the app calls (AdmobBannerView): the height in dp.
 */
public final class AdSize {
    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
