/*
 * Draws each series as straight segments from point to point with its own renderer, unlike the
 * library's LineChartRenderer, which also has cubic and stepped modes, value labels and highlight
 * lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Stand-in for MPAndroidChart's LineChart, written for this project: each series is drawn as a
 * polyline, with the area below it filled (down to its fill formatter's value, else the axis
 * minimum) when filling is on, and circles on the points when they are on.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new DataRenderer(mAnimator, mViewPortHandler) {
            private final Path path = new Path();

            @Override
            public void drawData(Canvas c) {
                for (int i = 0; i < mData.getDataSetCount(); i++) {
                    LineDataSet set = mData.getDataSetByIndex(i);
                    if (set.getEntryCount() > 0) drawDataSet(c, set, getTransformer(set.getAxisDependency()));
                }
            }

            private void drawDataSet(Canvas c, LineDataSet set, Transformer trans) {
                int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
                float[] pts = new float[count * 2];
                for (int j = 0; j < count; j++) {
                    Entry e = set.getEntryForIndex(j);
                    pts[j * 2] = e.getX();
                    pts[j * 2 + 1] = e.getY() * mAnimator.getPhaseY();
                }
                trans.pointValuesToPixel(pts);
                if (count == 0) return;

                if (set.isDrawFilledEnabled()) {
                    float fillValue = set.getFillFormatter() != null
                            ? set.getFillFormatter().getFillLinePosition(set, LineChart.this) : mAxisLeft.getAxisMinimum();
                    float fillY = trans.valueToPixelY(fillValue);
                    path.reset();
                    path.moveTo(pts[0], fillY);
                    for (int j = 0; j < count; j++) path.lineTo(pts[j * 2], pts[j * 2 + 1]);
                    path.lineTo(pts[count * 2 - 2], fillY);
                    path.close();
                    Drawable drawable = set.getFillDrawable();
                    if (drawable != null) {
                        int saved = c.save();
                        c.clipPath(path);
                        drawable.setBounds((int) pts[0], (int) mViewPortHandler.contentTop(),
                                (int) pts[count * 2 - 2], (int) fillY);
                        drawable.draw(c);
                        c.restoreToCount(saved);
                    } else {
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(set.getFillColor());
                        // The fill alpha is fixed at 85 in this stub, while the library reads it
                        // from the set's fill alpha, which defaults to 85.
                        mRenderPaint.setAlpha(85);
                        c.drawPath(path, mRenderPaint);
                    }
                }

                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setColor(set.getColor());
                path.reset();
                path.moveTo(pts[0], pts[1]);
                for (int j = 1; j < count; j++) path.lineTo(pts[j * 2], pts[j * 2 + 1]);
                c.drawPath(path, mRenderPaint);

                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    for (int j = 0; j < count; j++) {
                        mRenderPaint.setColor(set.getCircleColor());
                        c.drawCircle(pts[j * 2], pts[j * 2 + 1], set.getCircleRadius(), mRenderPaint);
                        if (set.isDrawCircleHoleEnabled()) {
                            // The hole is always white in this stub, while the library takes the
                            // set's circle hole colour.
                            mRenderPaint.setColor(Color.WHITE);
                            c.drawCircle(pts[j * 2], pts[j * 2 + 1], set.getCircleRadius() / 2f, mRenderPaint);
                        }
                    }
                }
            }
        };
    }
}
