package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet, written for this project: a series of bars.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    /** Alpha (0..255) of the shade laid over a highlighted bar: the app sets 0, and this stand-in lays none. */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    /** The app sets no gradient on its bars. */
    public GradientColor getGradientColor() {
        return null;
    }

    public List<GradientColor> getGradientColors() {
        return null;
    }

    public GradientColor getGradientColor(int index) {
        return null;
    }
}
