/*
 * Maps an x-axis value to a bar label by truncating it to an index into the StepChartHelper's
 * label array, returning an empty string when there are no labels or the index is past the end.
 */
package app.core;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Returns the provider's label for each bar-chart index.
 */
public class BarLabelFormatter extends ValueFormatter {

    private BarChart chart;
    private StepChartHelper labelProvider;

    public BarLabelFormatter(BarChart chart, StepChartHelper labelProvider) {
        this.chart = chart;
        this.labelProvider = labelProvider;
    }

    @Override
    public String getFormattedValue(float value) {
        String[] weekLabels = labelProvider.getLabels();
        if (weekLabels == null) return "";

        int idx = (int) value;
        return (idx >= weekLabels.length) ? "" : weekLabels[idx];
    }
}
