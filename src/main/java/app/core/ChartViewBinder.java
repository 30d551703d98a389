package app.core;

import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import app.core.kkm;
import app.core.kkp;
import app.core.kog;
import app.core.koj;
import app.core.kon;
import app.core.kop;
import app.core.kre;
import app.core.krg;
import app.core.krh;
import app.core.ktc;
import app.core.ktg;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Controller for managing chart initialization, data loading, range switching, and rendering.
 */
public class ChartViewBinder {

    // Chart type constants
    public static final int LINE_CHART = 0;

    // Range mode constants
    public static final int WEEK_MODE = 0;

    private final int chartType;
    private int rangeMode;
    private BarLineChartBase chart;

    private String[] dates;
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

        chart.getLegend().wwr(false);

        chart.getDescription().wwr(false);

        chart.getAxisRight().wwr(false);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragYEnabled(false);
        chart.setScaleEnabled(false);

        chart.getViewPortHandler().wwo(4f);

        chart.setExtraLeftOffset(13f);
        chart.setExtraRightOffset(22f);

        kon x = chart.getXAxis();
        x.www(new DateLabelFormatter(chart, this));
        x.www(false);
        x.wwo(false);
        x.www(kon.www.TOP);
        x.wwr(chart.getResources().getColor(R.color.b4));
        x.wwf(12f);
        x.wwt(isBar ? 29f : 19f);

        kog yLeft = chart.getAxisLeft();
        yLeft.www(1f);
        yLeft.www(chart.getResources().getColor(R.color.b3));
        yLeft.wwo(false);
        yLeft.wwr(chart.getResources().getColor(R.color.b4));
        yLeft.wwf(10f);
        yLeft.wwu(13f);
        yLeft.wwo(isBar ? 0f : 30f);
        yLeft.wwi(isBar ? 15f : 35f);
    }


    /**
     * Reloads data only if the most recent date is not "today".
     */
    public void refreshIfStale() {
        if (dates == null || dates.length == 0) return;

        // If last date isn't today → recalc date window
        if (ChartDateUtil.isNotToday(dates[dates.length - 1])) {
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
        int startIndex = weekMode ? 28 - 7 : 0;

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = startIndex; i < values.length; i++) {
            entries.add(new Entry(i - startIndex, values[i]));
        }

        if (chart.getData() != null && chart.getData().wwk() > 0) {
            kre line = (kre) chart.getData().www(0);

            line.www(entries);
            line.wwo(weekMode);
            line.wwh();

            ((krh) chart.getData()).wwo();
            chart.wwi();

        } else {
            kre line = new kre(entries, "");

            line.www(new int[] { chart.getResources().getColor(R.color.b0) });
            line.wwt(chart.getResources().getColor(R.color.b0));
            line.wwr(1f);
            line.wwo(3f);
            line.wwr(false);
            line.wwo(weekMode);
            line.www(false);
            line.wwf(false);
            line.wwk(true);

            line.www(new krg() {
                @Override
                public float www(kkp entry, kkm dataSet) {
                    return chart.getAxisLeft().wwg();
                }
            });

            if (ktg.wwk() >= 18) {
                line.www(ContextCompat.getDrawable(chart.getContext(), R.drawable.c0));
            } else {
                line.wwf(chart.getResources().getColor(R.color.b2));
            }

            krh data = new krh(line);
            chart.setData(data);
        }

        chart.setDoubleTapToZoomEnabled(!weekMode);
        chart.setScaleXEnabled(!weekMode);
        chart.wwa();

        // Selection indicator on the last entry
        try {
            Entry e = entries.get(entries.size() - 1);

            ktc point = chart.www(e, kog.www.LEFT);
            chart.www(chart.getHighlighter().www(point.www, point.wwo));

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
        float width = weekMode ? .25f : .45f;

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = start; i < values.length; i++) {
            entries.add(new BarEntry(i - start, values[i]));
        }

        if (chart.getData() != null && chart.getData().wwk() > 0) {
            kop set = (kop) chart.getData().www(0);

            set.www(entries);
            set.wwh();

            koj data = (koj) chart.getData();
            data.www(width);
            data.wwo();

            chart.wwi();
        } else {
            kop set = new kop(entries, "");

            set.www(new int[] { chart.getResources().getColor(R.color.b0) });
            set.www(false);
            set.www(0);

            koj data = new koj(set);
            data.www(width);
            chart.setData(data);
        }

        chart.setDoubleTapToZoomEnabled(!weekMode);
        chart.setScaleXEnabled(!weekMode);

        chart.wwa();
        chart.invalidate();
    }

    public int getRangeMode() {
        return rangeMode;
    }

    public String[] getDates() {
        return dates;
    }
}
