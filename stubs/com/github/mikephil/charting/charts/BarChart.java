package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Stand-in for MPAndroidChart's BarChart, written for this project: a chart of bars.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Whether a shadow (the full height of the content) is drawn behind each bar: the app turns on none. */
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    @Override
    protected float getXRangeSpace() {
        return mData.getBarWidth() / 2f;
    }
}
