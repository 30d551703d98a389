package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's DataRenderer, written for this project: draws a chart's series
 * into its content rectangle.
 */
public abstract class DataRenderer {

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public abstract void drawData(Canvas c);
}
