package com.amazon.device.ads;

/* Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Amazon*). */
public class AdSize {
    public static final AdSize SIZE_300x250 = new AdSize();
    public static final AdSize SIZE_320x50 = new AdSize();

    private AdSize() {
    }
}
