package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

/* Stand-in for the myTarget SDK (com.my.target), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.MyTargetNativeAdProvider, MyTargetNativeListener, NativeBannerAd). */
public class NativePromoBanner {
    private ImageData icon;
    private ImageData image;
    private String ctaText;
    private String title;
    private String description;

    public ImageData getIcon() {
        return icon;
    }

    public ImageData getImage() {
        return image;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
