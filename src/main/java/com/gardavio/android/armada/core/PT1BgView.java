/*
 * Paints a solid backdrop and then rows of equal squares in two colors, laid out against a
 * 1080x1920 reference and scaled to the view. In each row, topBlockCounts gives how many squares
 * of the first color come first, and bottomBlockCounts how many of the second color follow on the
 * same row. One lazily built Paint from PaintFactory is recolored before each run.
 */
package com.gardavio.android.armada.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.StringDecoder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PT1BgView extends View {
    /**
     * Single property reference that getMPaint reads alongside the lazy delegate.
     */
    static final KProperty[] propertyMetadata;
    private final Lazy paintDelegate;
    /**
     * Indexed together by row. topBlockCounts sets the row count, so bottomBlockCounts needs at
     * least as many entries or onDraw throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] topBlockCounts;
    private static final int[] bottomBlockCounts;
    public static final PT1BgView.Companion Companion;

    // Rows of square blocks drawn from the right edge, scaled from a 1080x1920 layout
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        int color = -15327941;
        canvas.drawColor(color);
        // The square side is 42 reference pixels, scaled by whichever axis shrinks it more. On a
        // 540x1920 view the width gives 21 and the height 42, so blockSize is 21.
        float widthBlockSize = (float)42 * ((float)width / (float)1080);
        float heightScale = (float)height / (float)1920;
        float blockSize = Math.min(widthBlockSize, (float)42 * heightScale);
        // The gap keeps a 40:42 ratio to the square ('(' is the char value 40), so a blockSize of
        // 21 gives a gap of 20.
        float gap = blockSize / (float)42 * (float)'(';
        int rowCount = topBlockCounts.length;

        for(int row = 0; row < rowCount; ++row) {
            Paint paint = this.getMPaint();
            color = -65458;
            paint.setColor(color);
            float rowIndex = (float)row;
            float rowOffset = rowIndex * (blockSize + gap);
            float top = (float)'\u0097' * heightScale + rowOffset;
            float rightEdge = (float)width;
            int count = topBlockCounts[row];
            float right = rightEdge;

            int block;
            // Each square ends where the previous one began minus the gap, so a run grows leftward
            // from the right edge.
            for(block = 0; block < count; ++block) {
                float left = right - blockSize;
                canvas.drawRect(left, top, right, top + blockSize, this.getMPaint());
                right = left - gap;
            }

            // The second-color run is not reset to the right edge; it continues leftward from
            // where the first run stopped.
            paint = this.getMPaint();
            color = -16714771;
            paint.setColor(color);
            count = bottomBlockCounts[row];

            for(block = 0; block < count; ++block) {
                float left = right - blockSize;
                canvas.drawRect(left, top, right, top + blockSize, this.getMPaint());
                right = left - gap;
            }
        }

    }

    /**
     * Returns the same Paint on each call, built by PaintFactory on the first one.
     */
    private final Paint getMPaint() {
        Lazy delegate = this.paintDelegate;
        KProperty property = propertyMetadata[0];
        return (Paint)delegate.getValue();
    }

    static {
        propertyMetadata = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PT1BgView.class), StringDecoder.decode(""),
                StringDecoder.decode("")))};
        topBlockCounts = new int[]{};
        bottomBlockCounts = new int[]{};
        Companion = new PT1BgView.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public PT1BgView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyKt.lazy((Function0)PaintFactory.INSTANCE);
    }

    public PT1BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyKt.lazy((Function0)PaintFactory.INSTANCE);
    }

    public PT1BgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyKt.lazy((Function0)PaintFactory.INSTANCE);
    }
}
