package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's Chart, written for this project (the library is served by no
 * registry here): a View holding its data, x axis, marker, highlight and data renderer.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected IMarker mMarker;
    protected Highlight mIndicesToHighlight;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected DataRenderer mRenderer;
    protected float mExtraLeftOffset, mExtraRightOffset, mExtraBottomOffset;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes ranges and offsets after the data changed; call invalidate() to redraw. */
    public abstract void notifyDataSetChanged();

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /** Highlights an entry (its marker is drawn over it), or none with null. */
    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high;
        invalidate();
    }

    /** Extra space in dp left of the content. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }
}
