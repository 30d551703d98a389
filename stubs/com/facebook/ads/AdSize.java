package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * Banner sizes. Only the members the app calls are here.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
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
