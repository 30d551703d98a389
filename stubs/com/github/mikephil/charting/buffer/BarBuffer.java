package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarBuffer, written for this project: the rectangles of a bar
 * series as left, top, right, bottom values, four floats per bar, in value units until a
 * Transformer turns them into pixels.
 */
public class BarBuffer {

    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Number of floats filled by the last feed. */
    public int size() {
        return index;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0f;
            float bottom = y >= 0 ? 0f : y;
            buffer[index++] = e.getX() - half;
            buffer[index++] = mInverted ? bottom : top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = mInverted ? top : bottom;
        }
    }
}
