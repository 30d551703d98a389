package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's LineData, written for this project: the series of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
