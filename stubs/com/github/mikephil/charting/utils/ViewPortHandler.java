package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler, written for this project: the chart's content
 * rectangle in pixels and its horizontal zoom (scale and translation, in pixels).
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mScaleX = 1f;
    private float mTransX = 0f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setContent(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(right, left + 1f), Math.max(bottom, top + 1f));
        translateX(0f);
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /** True if x (pixels) is not left of the content. */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    /** True if x (pixels) is not right of the content. */
    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1f;
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = Math.max(1f, xScale);
        zoomX(1f, mContentRect.left);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    /** Multiplies the horizontal scale by factor, keeping the pixel pivotX in place. */
    public void zoomX(float factor, float pivotX) {
        float scale = Math.min(mMaxScaleX, Math.max(1f, mScaleX * factor));
        float pivot = pivotX - mContentRect.left;
        mTransX = pivot - (pivot - mTransX) * scale / mScaleX;
        mScaleX = scale;
        translateX(0f);
    }

    /** Moves the zoomed content by dx pixels, never past its ends. */
    public void translateX(float dx) {
        float minTrans = -mContentRect.width() * (mScaleX - 1f);
        mTransX = Math.min(0f, Math.max(minTrans, mTransX + dx));
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }
}
