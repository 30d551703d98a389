/*
 * Labels x-axis positions with dates from ChartViewBinder, reading its dates and rangeMode on
 * every call so labels follow reloads and mode switches. In week mode a position idx shows
 * dates[21 + idx], matching the binder's 7-day offset. In month mode, an unzoomed chart shows a
 * single first-to-last range label at position 0 and blanks elsewhere. A zoomed chart labels each
 * day instead. Formatting also toggles the axis's first and last label clipping as a side effect.
 */
package app.core;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Value formatter that adapts date labels based on the current range mode.
 */
public class DateLabelFormatter extends ValueFormatter {

    private Chart chart;
    private ChartViewBinder controller;
    private int dayOffset = 28 - 7;

    public DateLabelFormatter(Chart chart, ChartViewBinder controller) {
        this.chart = chart;
        this.controller = controller;
    }

    @Override
    public String getFormattedValue(float value) {

        String[] dateLabels = controller.getDates();
        if (dateLabels == null) {
            return super.getFormattedValue(value);
        }

        int idx = (int) value;

        if (controller.getRangeMode() == 0) { // WEEKLY MODE
            chart.getXAxis().setAvoidFirstLastClipping(false);

            if (dayOffset + idx < dateLabels.length) {
                return ChartDateUtil.shortDate(dateLabels[dayOffset + idx]);
            }

        } else { // MONTHLY MODE
            if (chart.getScaleX() == 1f) {
                chart.getXAxis().setAvoidFirstLastClipping(true);
                return (idx == 0)
                        ? ChartDateUtil.dateRange(dateLabels[0],
                        dateLabels[dateLabels.length - 1])
                        : "";
            } else {
                chart.getXAxis().setAvoidFirstLastClipping(false);
                if (idx < dateLabels.length) {
                    return ChartDateUtil.shortDate(dateLabels[idx]);
                }
            }
        }

        return super.getFormattedValue(value);
    }
}
