package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet, written for this project: the entries of one series,
 * their bounds and colours.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    private float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> values, String label) {
        this.mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        setValues(values);
    }

    public void setValues(List<T> values) {
        mValues = values != null ? values : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataSetChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** The entry whose x is nearest to x, or null when the set is empty. */
    public T getEntryForXValue(float x) {
        T best = null;
        for (T e : mValues) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Whether the values are written over the entries: the app turns this off, and this stand-in writes none. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /** Every series of the app is plotted against the left axis. */
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }
}
