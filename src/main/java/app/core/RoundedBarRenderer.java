/*
 * Replaces the per-data-set bar drawing so each bar is a round rect with rounded top corners. It
 * first paints optional full-height shadow columns. It then feeds the data set into the base
 * renderer's bar buffer and converts the buffer to pixels. Finally it draws each visible bar with
 * its colour, optional gradient and optional border.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom BarChart renderer that draws bars with fully-rounded top corners.
 */
public class RoundedBarRenderer extends BarChartRenderer {

    private float cornerRadius = ScreenUtils.dpToPx(100f);
    /**
     * Scratch rect reused by the shadow pass for each entry.
     */
    private RectF rect = new RectF();

    public RoundedBarRenderer(BarChart chart) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int idx) {

        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;

        float phaseY = mAnimator.getPhaseY();
        float phaseX = mAnimator.getPhaseX();

        // ── Shadow pass ──
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            float shadowW = mChart.getBarData().getBarWidth() / 2f;
            // Only entries revealed by the x animation get shadows; e.g. 28 entries at phaseX 0.5
            // give ceil(14.0) = 14, capped at the entry count.
            int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());

            for (int j = 0; j < count; j++) {
                float cx = dataSet.getEntryForIndex(j).getX();

                // Only left and right are converted; top and bottom are then set to the content
                // area, so each shadow spans the full chart height.
                rect.left = cx - shadowW;
                rect.right = cx + shadowW;
                transformer.rectValueToPixel(rect);

                // Entries run in x order, so one left of the viewport is skipped and the first one
                // right of it ends the pass.
                if (!mViewPortHandler.isInBoundsLeft(rect.right)) continue;
                if (!mViewPortHandler.isInBoundsRight(rect.left)) break;

                rect.top = mViewPortHandler.contentTop();
                rect.bottom = mViewPortHandler.contentBottom();

                canvas.drawRect(rect, mShadowPaint);
            }
        }

        // ── Actual bar pass ──
        BarBuffer buffer = mBarBuffers[idx];

        // The buffer scales heights by phaseY and count by phaseX, then holds 4 floats per bar,
        // left, top, right and bottom, in value units until pointValuesToPixel converts them.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(idx);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        transformer.pointValuesToPixel(buffer.buffer);

        // With one colour the paint is set once; otherwise it is set per bar from index j / 4.
        boolean singleColor = dataSet.getColors().size() == 1;
        if (singleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {

            // Skip horizontally off-screen bars
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue;
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break;

            if (!singleColor) {
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            // Optional gradient fill
            if (dataSet.getGradientColor() != null) {
                GradientColor grad = dataSet.getGradientColor();
                // Vertical gradient from the bar's bottom (j + 3) to its top (j + 1), with one
                // start and end colour for all bars.
                mRenderPaint.setShader(new LinearGradient(
                        buffer.buffer[j], buffer.buffer[j + 3],
                        buffer.buffer[j], buffer.buffer[j + 1],
                        grad.getStartColor(), grad.getEndColor(), Shader.TileMode.MIRROR));
            }

            // Per-bar gradients are applied after the single gradient, so when both are set these
            // win.
            if (dataSet.getGradientColors() != null) {
                int bi = j / 4;
                mRenderPaint.setShader(new LinearGradient(
                        buffer.buffer[j], buffer.buffer[j + 3],
                        buffer.buffer[j], buffer.buffer[j + 1],
                        dataSet.getGradientColor(bi).getStartColor(),
                        dataSet.getGradientColor(bi).getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            // Extend the rect by cornerRadius to make the top fully circular
            RectF barRect = new RectF(
                    buffer.buffer[j], buffer.buffer[j + 1],
                    buffer.buffer[j + 2], buffer.buffer[j + 3] + cornerRadius);

            // The bottom is pushed down by cornerRadius so the lower corners' rounding falls below
            // the bar's base and only the top looks rounded.
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, mRenderPaint);

            if (drawBorder) {
                // The border reuses the same round rect, stroked with the paint set at the start.
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, mBarBorderPaint);
            }
        }
    }
}
