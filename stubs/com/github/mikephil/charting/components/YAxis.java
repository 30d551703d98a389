package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis, written for this project: a vertical axis and the space it
 * leaves above the highest value.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    /** Space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Sets the axis range from the data's lowest and highest values. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float range = Math.abs(dataMax - min);
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        if (!mCustomAxisMin) mAxisMinimum = min - range / 100f * mSpacePercentBottom;
        mAxisMaximum = Math.max(dataMax, min) + range / 100f * mSpacePercentTop;
    }
}
