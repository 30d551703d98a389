/*
 * Unlike the library chart, this one lays out and draws only the left y axis and never zooms or
 * pans in y.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase, written for this project: a chart with x and y
 * axes. It lays out the content rectangle, draws the left axis' grid and labels, the x axis, the
 * data (clipped to the content) and the marker of the highlighted entry; a tap highlights the
 * nearest entry, and when x scaling is on a pinch or double tap zooms in x and a drag pans.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected ChartHighlighter mHighlighter = new ChartHighlighter(this);
    protected boolean mDrawBorders = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragYEnabled = true;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Highlight h = mHighlighter.getHighlight(e.getX(), e.getY());
                highlightValue(h != null && h.equalTo(mIndicesToHighlight) ? null : h);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library's double tap zooms by 1.4 on each axis whose scaling is on; here
                // only x zooms, and with x scaling off the double tap does nothing even if y
                // scaling is on.
                if (!mDoubleTapToZoomEnabled || !mScaleXEnabled) return false;
                mViewPortHandler.zoomX(1.4f, e.getX());
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The library pans in x and y whenever dragging is enabled; here a drag moves x
                // only, and only once x is zoomed past 1.
                if (mViewPortHandler.getScaleX() <= 1f) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                mViewPortHandler.translateX(-distanceX);
                invalidate();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The library's pinch also scales y when y scaling is on; here the pinch zooms x
                // only.
                if (!mScaleXEnabled) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                mViewPortHandler.zoomX(detector.getScaleFactor(), detector.getFocusX());
                invalidate();
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Every series of the app is plotted against the left axis, so this is the left transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    /** The app inverts no axis. */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public ChartHighlighter getHighlighter() {
        return mHighlighter;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Y never zooms in this stand-in, so there is nothing to drag in y; kept for the callers. */
    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Undoes any zoom. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /** Pixel position of an entry. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        Transformer trans = getTransformer(axis);
        return new MPPointF(trans.valueToPixelX(e.getX()), trans.valueToPixelY(e.getY()));
    }

    /** Half the room each entry takes on x beyond its value (bars are wider than points). */
    protected float getXRangeSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        float space = getXRangeSpace();
        mXAxis.mAxisMinimum = mData.isEmpty() ? 0f : mData.getXMin() - space;
        mXAxis.mAxisMaximum = mData.isEmpty() ? 1f : mData.getXMax() + space;
        mAxisLeft.calculate(mData.isEmpty() ? 0f : mData.getYMin(), mData.isEmpty() ? 0f : mData.getYMax());
        calculateOffsets();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    private float getYLabelStep() {
        return mAxisLeft.getLabelStep(mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
    }

    /** Lays out the content rectangle around the axis labels and the extra offsets. */
    private void calculateOffsets() {
        float minOffset = Utils.convertDpToPixel(10f);
        float left = 0f, top = 0f, bottom = 0f;
        if (mAxisLeft.isEnabled()) {
            mAxisPaint.setTextSize(mAxisLeft.getTextSize());
            float step = getYLabelStep();
            float widest = 0f;
            for (float v = (float) Math.ceil(mAxisLeft.getAxisMinimum() / step) * step; v <= mAxisLeft.getAxisMaximum(); v += step) {
                widest = Math.max(widest, mAxisPaint.measureText(mAxisLeft.getFormattedLabel(v, step)));
            }
            left = widest + mAxisLeft.getXOffset();
        }
        if (mXAxis.isEnabled()) {
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
            float height = fm.descent - fm.ascent + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top = height; else bottom = height;
        }
        mViewPortHandler.setContent(Math.max(minOffset, left) + mExtraLeftOffset,
                Math.max(minOffset, top),
                getWidth() - minOffset - mExtraRightOffset,
                getHeight() - Math.max(minOffset, bottom) - mExtraBottomOffset);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The library's onDraw also renders the legend and the description; this one draws
        // neither, so settings made through getLegend() and getDescription() never show.
        super.onDraw(canvas);
        if (mData == null) return;
        calculateOffsets();
        drawYAxis(canvas);
        mXAxisRenderer.renderAxis(canvas);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);

        int saved = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) mRenderer.drawData(canvas);
        canvas.restoreToCount(saved);

        drawMarker(canvas);
    }

    /**
     * The library also draws the right axis, which is enabled by default there; mAxisRight here is
     * handed out but never drawn.
     */
    private void drawYAxis(Canvas c) {
        if (!mAxisLeft.isEnabled()) return;
        float step = getYLabelStep();
        mAxisPaint.setTextSize(mAxisLeft.getTextSize());
        mAxisPaint.setColor(mAxisLeft.getTextColor());
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        mAxisPaint.setStrokeWidth(mAxisLeft.getGridLineWidth());
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        for (float v = (float) Math.ceil(mAxisLeft.getAxisMinimum() / step) * step; v <= mAxisLeft.getAxisMaximum(); v += step) {
            float y = mLeftAxisTransformer.valueToPixelY(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getGridColor());
                c.drawLine(left, y, right, y, mAxisPaint);
                mAxisPaint.setColor(mAxisLeft.getTextColor());
            }
            c.drawText(mAxisLeft.getFormattedLabel(v, step), left - mAxisLeft.getXOffset(), y - (fm.ascent + fm.descent) / 2f, mAxisPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(left, mViewPortHandler.contentTop(), left, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawMarker(Canvas c) {
        if (mMarker == null || mIndicesToHighlight == null
                || mIndicesToHighlight.getDataSetIndex() >= mData.getDataSetCount()) return;
        DataSet<?> set = mData.getDataSetByIndex(mIndicesToHighlight.getDataSetIndex());
        Entry e = set.getEntryForXValue(mIndicesToHighlight.getX());
        if (e == null) return;
        MPPointF pos = getPosition(e, set.getAxisDependency());
        if (!mViewPortHandler.isInBoundsLeft(pos.x) || !mViewPortHandler.isInBoundsRight(pos.x)) return;
        mMarker.refreshContent(e, mIndicesToHighlight);
        mMarker.draw(c, pos.x, pos.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        boolean handled = mScaleDetector.onTouchEvent(event);
        return mGestureDetector.onTouchEvent(event) || handled;
    }
}
