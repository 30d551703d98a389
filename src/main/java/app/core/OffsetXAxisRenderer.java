/*
 * Draws x-axis labels as the library's renderer does but 2 dp lower, positioned with the chart's
 * left-axis transformer.
 */
package app.core;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Adds a slight vertical offset to X-axis labels.
 */
public class OffsetXAxisRenderer extends XAxisRenderer {

    /**
     * Converted to pixels once at construction and added to y, which grows downward on a canvas.
     */
    private float labelOffset = ScreenUtils.dpToPx(2f);

    public OffsetXAxisRenderer(BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y,
                           MPPointF anchor, float angleDegrees) {
        super.drawLabel(c, formattedLabel, x, y + labelOffset, anchor, angleDegrees);
    }
}
