package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ChartHighlighter, written for this project: finds the entry under
 * a touched pixel (the one nearest in x).
 */
public class ChartHighlighter {

    private final BarLineChartBase<?> mChart;

    public ChartHighlighter(BarLineChartBase<?> chart) {
        this.mChart = chart;
    }

    /** The highlight for the entry nearest to pixel x (y is not needed), or null without data. */
    public Highlight getHighlight(float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null) return null;
        float xVal = mChart.getTransformer(YAxis.AxisDependency.LEFT).pixelToValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            Entry e = set.getEntryForXValue(xVal);
            if (e != null && Math.abs(e.getX() - xVal) < bestDistance) {
                bestDistance = Math.abs(e.getX() - xVal);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
