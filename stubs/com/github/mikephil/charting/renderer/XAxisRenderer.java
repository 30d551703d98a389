/*
 * Draws grid lines, labels and the axis line in one renderAxis call, whereas MPAndroidChart splits
 * these into separate render methods; limit lines are not drawn here, unlike in the library's
 * renderer.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisRenderer, written for this project: draws the x axis line,
 * its vertical grid lines and its labels (on whole x values, at least the axis' label count of
 * them, through the axis' value formatter) above or below the content.
 */
public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void renderAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float min = Math.max(mXAxis.getAxisMinimum(), mTrans.pixelToValueX(left));
        float max = Math.min(mXAxis.getAxisMaximum(), mTrans.pixelToValueX(right));
        // entries sit on whole x values: a whole step giving at least the label count
        float step = Math.max(1f, (float) Math.floor((max - min) / mXAxis.getLabelCount()));

        mLinePaint.setColor(mXAxis.getGridColor());
        mLinePaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        float y = top ? mViewPortHandler.contentTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, top ? 1f : 0f);

        float first = (float) Math.ceil(min / step) * step;
        for (float v = first; v <= max + 0.001f; v += step) {
            float x = mTrans.valueToPixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
            }
            String label = mXAxis.getFormattedLabel(v, step);
            if (label == null) label = "";
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                if (v == first) x = Math.max(x, left + half);
                if (v + step > max + 0.001f) x = Math.min(x, right - half);
            }
            // Labels are always drawn unrotated here, whereas the library passes the axis' label
            // rotation angle.
            drawLabel(c, label, x, y, anchor, 0f);
        }

        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            float ay = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
            c.drawLine(left, ay, right, ay, mLinePaint);
        }
    }

    /** Draws one label; anchor tells which point of the text (0..1 of width, height) sits at x, y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float height = fm.descent - fm.ascent;
        float drawX = x - width * anchor.x;
        float baseline = y - height * anchor.y - fm.ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(formattedLabel, drawX, baseline, mAxisLabelPaint);
            c.restore();
        } else {
            c.drawText(formattedLabel, drawX, baseline, mAxisLabelPaint);
        }
    }
}
