package app.core;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarLineChartBase;

import app.core.kog;
import app.core.ktc;
import app.core.ktu;

/**
 * Adds a slight vertical offset to X-axis labels.
 */
public class OffsetXAxisRenderer extends ktu {

    private float labelOffset = ScreenUtils.dpToPx(2f);

    public OffsetXAxisRenderer(BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(),
                chart.www(kog.www.LEFT));
    }

    @Override
    protected void www(Canvas c, String formattedLabel, float x, float y,
                           ktc anchor, float angleDegrees) {
        super.www(c, formattedLabel, x, y + labelOffset, anchor, angleDegrees);
    }
}
