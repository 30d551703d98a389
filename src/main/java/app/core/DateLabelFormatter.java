package app.core;

import com.github.mikephil.charting.charts.Chart;

import app.core.krj;

/**
 * Value formatter that adapts date labels based on the current range mode.
 */
public class DateLabelFormatter extends krj {

    private Chart chart;
    private ChartViewBinder controller;
    private int dayOffset = 28 - 7;

    public DateLabelFormatter(Chart chart, ChartViewBinder controller) {
        this.chart = chart;
        this.controller = controller;
    }

    @Override
    public String www(float value) {

        String[] dateLabels = controller.getDates();
        if (dateLabels == null) {
            return super.www(value);
        }

        int idx = (int) value;

        if (controller.getRangeMode() == 0) { // WEEKLY MODE
            chart.getXAxis().wwk(false);

            if (dayOffset + idx < dateLabels.length) {
                return ChartDateUtil.shortDate(dateLabels[dayOffset + idx]);
            }

        } else { // MONTHLY MODE
            if (chart.getScaleX() == 1f) {
                chart.getXAxis().wwk(true);
                return (idx == 0)
                        ? ChartDateUtil.dateRange(dateLabels[0],
                        dateLabels[dateLabels.length - 1])
                        : "";
            } else {
                chart.getXAxis().wwk(false);
                if (idx < dateLabels.length) {
                    return ChartDateUtil.shortDate(dateLabels[idx]);
                }
            }
        }

        return super.www(value);
    }
}
