/*
 * Sets up an MPAndroidChart BarChart for daily step totals and loads records into it. The
 * constructor applies fixed styling once: a custom x-axis renderer, a TextMarker and a label
 * formatter that is handed this helper. setSteps rebuilds the labels, turns each record into a
 * bar, and either updates the existing data set or creates the first one.
 */
package app.core;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.R;

public class StepChartHelper {

    private BarChart chart;
    private String[] labels;
    /**
     * Type 1 selects wider bars and fixed labels; other values keep the 0.5 width and set no
     * labels.
     */
    private int type;

    public StepChartHelper(int type, BarChart chart) {
        this.type = type;
        this.chart = chart;
        setupChart();
    }

    private void setupChart() {
        OffsetXAxisRenderer chartOffsetRender = new OffsetXAxisRenderer( chart);
        chart.setXAxisRenderer( chartOffsetRender);

        TextMarker bubbleMarker = new TextMarker();
        chart.setMarker( bubbleMarker);

        chart.setDrawBorders( false);
        chart.getLegend().setEnabled( false);
        chart.getDescription().setEnabled( false);
        chart.getAxisRight().setEnabled( false);
        // Zoom, scaling and vertical drag are disabled so the bars stay fitted to the view.
        chart.setDoubleTapToZoomEnabled( false);
        chart.setDragYEnabled( false);
        chart.setScaleEnabled( false);

        chart.setExtraLeftOffset( 13);
        chart.setExtraRightOffset( 22);
        chart.setExtraBottomOffset( 5);

        XAxis xAxisSettings = chart.getXAxis();
        xAxisSettings.setValueFormatter( new BarLabelFormatter( chart, this));
        xAxisSettings.setDrawGridLines( false);
        xAxisSettings.setDrawAxisLine( false);
        xAxisSettings.setPosition( XAxis.XAxisPosition.BOTTOM);
        xAxisSettings.setTextColor( chart.getResources().getColor(R.color.b4));
        xAxisSettings.setTextSize( 12);
        xAxisSettings.setYOffset( 29);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setGridLineWidth( 1);
        yAxis.setGridColor( chart.getResources().getColor(R.color.b3));
        yAxis.setDrawAxisLine( false);
        yAxis.setTextColor( chart.getResources().getColor(R.color.b4));
        yAxis.setTextSize( 10);
        yAxis.setXOffset( 13);
        // The y axis starts at zero with 15 percent headroom above the tallest bar.
        yAxis.setAxisMinimum( 0);
        yAxis.setSpaceTop( 15);
    }

    /**
     * Returns the current array, which stays null until buildLabels runs with type 1.
     */
    String[] getLabels() {
        return this.labels;
    }

    public void setSteps(List<DailyStepRecord> stepList) {
        this.buildLabels();
        List<BarEntry> minuteBars = new ArrayList<>();
        for(int index = 0; index < stepList.size(); index++) {
            DailyStepRecord stepRecord = stepList.get( index);
            // Bars use the list position as x, so seven records give x values 0 to 6.
            minuteBars.add(new BarEntry( index, stepRecord.getTotalStep()));
        }
        float width = 0.5f;
        if (this.type == 1) {
            width = 0.85f;
        }

        // Reusing data set 0 keeps its color and highlight settings and only swaps the values.
        // Both the set and the data are notified before the chart recalculates.
        if (chart.getData() != null && ((BarData) chart.getData()).getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex( 0);
            barDataSet.setValues( minuteBars);
            barDataSet.notifyDataSetChanged();
            BarData barData = chart.getData();
            barData.setBarWidth( width);
            barData.notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First load uses one color, no value labels and a fully transparent highlight, so a
            // tap shows only the marker.
            BarDataSet barDataSet = new BarDataSet( minuteBars, "");
            barDataSet.setColors( new int[] {chart.getResources().getColor(R.color.b0)});
            barDataSet.setDrawValues(false);
            barDataSet.setHighLightAlpha( 0);
            BarData barData = new BarData( barDataSet);
            barData.setBarWidth( width);
            chart.setData( barData);
        }
        chart.setDoubleTapToZoomEnabled( false);
        chart.setScaleXEnabled( false);
        // fitScreen resets any viewport change before the redraw.
        chart.fitScreen();
        chart.invalidate();
    }

    private void buildLabels() {
        // Only type 1 gets labels, seven of them; the same array is rebuilt on every setSteps.
        if (this.type == 1) {
            this.labels = new String[] {
                    StringDecoder.decode("ZU0K"),
                    StringDecoder.decode("e1cK"),
                    StringDecoder.decode("Yk0B"),
                    StringDecoder.decode("YV0A"),
                    StringDecoder.decode("YlAR"),
                    StringDecoder.decode("cEoN"),
                    StringDecoder.decode("ZVkQ")
            };
        }
    }
}
