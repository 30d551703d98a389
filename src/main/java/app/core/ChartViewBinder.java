/*
 * Drives one MPAndroidChart line or bar chart over a 28-day window, styled by setupChart.
 * loadLastMonth fills dates with lastDays(28), and requestData asks ChartDateUtil for values.
 * Those values arrive later in onDataLoaded and trigger redraw. redraw plots the last 7 days or
 * all 28 depending on rangeMode, reusing the chart's data set after the first draw.
 * DateLabelFormatter reads dates and rangeMode back through the getters, so the labels follow what
 * is plotted.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import workout.fit.health.abs.fat.muscle.R;

/**
 * Controller for managing chart initialization, data loading, range switching, and rendering.
 */
public class ChartViewBinder {

    // Chart type constants
    public static final int LINE_CHART = 0;

    // Range mode constants
    public static final int WEEK_MODE = 0;

    /**
     * Passed straight to ChartDateUtil.loadChartData and also picks the drawing: LINE_CHART draws
     * a line, and any other value draws bars.
     */
    private final int chartType;
    /**
     * WEEK_MODE shows the last 7 of the 28 days; any other value shows all 28.
     */
    private int rangeMode;
    private BarLineChartBase chart;

    private String[] dates;
    /**
     * Stays null until the first callback, and redraw does nothing before then.
     */
    private float[] values;

    public ChartViewBinder(int chartType, int initialRange, BarLineChartBase chart) {
        this.chartType = chartType;
        this.rangeMode = initialRange;
        this.chart = chart;
    }

    public void setupChart(boolean isBar) {

        OffsetXAxisRenderer xRender = new OffsetXAxisRenderer(chart);
        chart.setXAxisRenderer(xRender);

        if (isBar) {
            // isBar must be true only when chart is a BarChart, since the renderer takes it
            // through a cast.
            RoundedBarRenderer xxRender = new RoundedBarRenderer((BarChart) chart);
            chart.setRenderer(xxRender);

            TextMarker textMarker = new TextMarker();
            chart.setMarker(textMarker);
        } else {
            BubbleMarker marker;
            marker = new BubbleMarker();
            chart.setMarker(marker);
        }

        chart.setDrawBorders(false);

        chart.getLegend().setEnabled(false);

        chart.getDescription().setEnabled(false);

        chart.getAxisRight().setEnabled(false);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragYEnabled(false);
        chart.setScaleEnabled(false);

        // Zoom is capped at 4x; horizontal scaling is switched back on per range in the draw
        // methods.
        chart.getViewPortHandler().setMaximumScaleX(4f);

        chart.setExtraLeftOffset(13f);
        chart.setExtraRightOffset(22f);

        XAxis x = chart.getXAxis();
        x.setValueFormatter(new DateLabelFormatter(chart, this));
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        x.setPosition(XAxis.XAxisPosition.TOP);
        x.setTextColor(chart.getResources().getColor(R.color.b4));
        x.setTextSize(12f);
        x.setYOffset(isBar ? 29f : 19f);

        YAxis yLeft = chart.getAxisLeft();
        yLeft.setGridLineWidth(1f);
        yLeft.setGridColor(chart.getResources().getColor(R.color.b3));
        yLeft.setDrawAxisLine(false);
        yLeft.setTextColor(chart.getResources().getColor(R.color.b4));
        yLeft.setTextSize(10f);
        yLeft.setXOffset(13f);
        // Bars start at 0, while the line axis starts at 30, which is also where the line fill
        // stops because its fill formatter returns the axis minimum.
        yLeft.setAxisMinimum(isBar ? 0f : 30f);
        yLeft.setSpaceTop(isBar ? 15f : 35f);
    }


    /**
     * Reloads data only if the most recent date is not "today".
     */
    public void refreshIfStale() {
        // With no window loaded there is nothing to compare against today.
        if (dates == null || dates.length == 0) return;

        // If last date isn't today → recalc date window
        if (ChartDateUtil.isNotToday(dates[dates.length - 1])) {
            // Rebuilds the whole 28-day window ending today and reloads it.
            this.loadLastMonth();
        }
    }

    /**
     * Loads the last 28 days of data into the chart.
     */
    public void loadLastMonth() {
        dates = ChartDateUtil.lastDays(28);
        requestData();
    }

    /**
     * Triggers data loading; callback receives the delivered values.
     */
    public void requestData() {
        ChartDateUtil.AxisValuesCallback callback = ChartViewBinder.this::onDataLoaded;
        // Loading is asynchronous; values keeps the previous result until onDataLoaded runs on the
        // main thread.
        ChartDateUtil.loadChartData(dates, chartType, callback);
    }

    /**
     * Called when loaded data arrives; triggers chart redraw.
     */
    private void onDataLoaded(float[] loaded) {
        values = loaded;
        redraw();
    }

    /**
     * Switches between week/month modes and redraws the chart.
     */
    public void setRangeMode(int mode) {
        // An unchanged mode skips the redraw; a new mode redraws from the cached values without
        // fetching again.
        if (this.rangeMode == mode) return;

        this.rangeMode = mode;
        redraw();
    }

    /**
     * Handles redraw for line chart or bar chart depending on type.
     */
    private void redraw() {
        if (values == null) return;

        if (chartType == LINE_CHART) {
            drawLineChart();
        } else {
            drawBarChart();
        }
    }

    /**
     * Draws line chart.
     */
    private void drawLineChart() {

        boolean weekMode = (rangeMode == WEEK_MODE);
        // In week mode 28 - 7 = 21 skips the first three weeks, and x positions are rebased to
        // start at 0, so values[21] is drawn at x = 0 and values[27] at x = 6; DateLabelFormatter
        // uses the same offset of 21.
        int startIndex = weekMode ? 28 - 7 : 0;

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = startIndex; i < values.length; i++) {
            entries.add(new Entry(i - startIndex, values[i]));
        }

        // After the first draw the existing set is updated in place so its styling is kept; only
        // the entries and circle visibility change.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet line = (LineDataSet) chart.getData().getDataSetByIndex(0);

            line.setValues(entries);
            line.setDrawCircles(weekMode);
            // Set, data and chart are each notified so the library recomputes value bounds and
            // axis ranges.
            line.notifyDataSetChanged();

            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            LineDataSet line = new LineDataSet(entries, "");

            line.setColors(new int[] { chart.getResources().getColor(R.color.b0) });
            line.setCircleColor(chart.getResources().getColor(R.color.b0));
            line.setLineWidth(1f);
            line.setCircleRadius(3f);
            line.setDrawCircleHole(false);
            line.setDrawCircles(weekMode);
            line.setDrawValues(false);
            line.setDrawHighlightIndicators(false);
            line.setDrawFilled(true);

            line.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // API 18 and later get the drawable fill; older versions get a flat fill colour.
            if (Utils.getSDKInt() >= 18) {
                line.setFillDrawable(ContextCompat.getDrawable(chart.getContext(), R.drawable.c0));
            } else {
                line.setFillColor(chart.getResources().getColor(R.color.b2));
            }

            LineData data = new LineData(line);
            chart.setData(data);
        }

        // Week mode disables zooming, and fitScreen clears any zoom left from month mode.
        chart.setDoubleTapToZoomEnabled(!weekMode);
        chart.setScaleXEnabled(!weekMode);
        chart.fitScreen();

        // Selection indicator on the last entry
        try {
            // Highlights the newest point so the marker shows on it; with no entries get(-1)
            // throws and the catch skips the highlight.
            Entry e = entries.get(entries.size() - 1);

            MPPointF point = chart.getPosition(e, YAxis.AxisDependency.LEFT);
            chart.highlightValue(chart.getHighlighter().getHighlight(point.x, point.y));

        } catch (Exception ignored) {
        }

        chart.invalidate();
    }

    /**
     * Draws bar chart.
     */
    private void drawBarChart() {

        boolean weekMode = (rangeMode == WEEK_MODE);
        int start = weekMode ? 28 - 7 : 0;
        // Width is in x-axis units where one day is 1, so the 7 week bars are thinner than the 28
        // month bars.
        float width = weekMode ? .25f : .45f;

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = start; i < values.length; i++) {
            entries.add(new BarEntry(i - start, values[i]));
        }

        // As in the line path, the existing set is reused and only entries and bar width change.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);

            set.setValues(entries);
            set.notifyDataSetChanged();

            BarData data = (BarData) chart.getData();
            data.setBarWidth(width);
            data.notifyDataChanged();

            chart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(entries, "");

            set.setColors(new int[] { chart.getResources().getColor(R.color.b0) });
            set.setDrawValues(false);
            set.setHighLightAlpha(0);

            BarData data = new BarData(set);
            data.setBarWidth(width);
            chart.setData(data);
        }

        chart.setDoubleTapToZoomEnabled(!weekMode);
        chart.setScaleXEnabled(!weekMode);

        chart.fitScreen();
        chart.invalidate();
    }

    public int getRangeMode() {
        return rangeMode;
    }

    public String[] getDates() {
        return dates;
    }
}
