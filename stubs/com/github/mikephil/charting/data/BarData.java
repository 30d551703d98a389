package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarData, written for this project: the bar series of a bar chart
 * and the width of a bar, in x units.
 */
public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
