package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's AxisBase, written for this project: label formatting, grid and
 * axis line settings, and the range an axis spans.
 */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = Utils.convertDpToPixel(1f);
    protected int mAxisLineColor = Color.GRAY;
    protected int mLabelCount = 6;
    protected boolean mCustomAxisMin = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Label of value: through the set formatter, else with as many decimals as the step needs. */
    public String getFormattedLabel(float value, float step) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value);
        int decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Width of the grid lines in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Fixes the lowest value of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** A round step (1, 2 or 5 times a power of ten) that puts about labelCount labels on range. */
    public float getLabelStep(float range) {
        double raw = range / Math.max(1, mLabelCount);
        if (raw <= 0) return 1f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double step = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
        return (float) step;
    }
}
