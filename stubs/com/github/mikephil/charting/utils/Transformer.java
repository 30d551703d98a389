package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's Transformer, written for this project: turns chart values into
 * pixels of the content rectangle (and back), following the axis ranges and the horizontal zoom.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mXRange = 1f;
    private float mYMin = 0f;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange > 0f ? xRange : 1f;
        mYMin = yMin;
        mYRange = yRange > 0f ? yRange : 1f;
    }

    public float valueToPixelX(float x) {
        return mViewPortHandler.contentLeft() + mViewPortHandler.getTransX()
                + (x - mXMin) / mXRange * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }

    public float valueToPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }

    public float pixelToValueX(float px) {
        return mXMin + (px - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX())
                / (mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX()) * mXRange;
    }

    /** Turns x, y pairs of values into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = valueToPixelX(pts[i]);
            pts[i + 1] = valueToPixelY(pts[i + 1]);
        }
    }

    /** Turns a rectangle of values (top = the larger value) into pixels in place. */
    public void rectValueToPixel(RectF r) {
        r.set(valueToPixelX(r.left), valueToPixelY(r.top), valueToPixelX(r.right), valueToPixelY(r.bottom));
    }
}
