package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointF, written for this project: a point in pixels, also used
 * as a text anchor (0..1 of the label's width and height).
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
