package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight, written for this project: which entry (x value in
 * which series) is highlighted.
 */
public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mX == mX && h.mDataSetIndex == mDataSetIndex;
    }
}
