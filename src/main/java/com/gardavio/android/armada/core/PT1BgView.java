package com.gardavio.android.armada.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.ClassReference;
import app.core.DefaultConstructorMarker;
import app.core.Function0;
import app.core.Instance;
import app.core.Lazy;
import app.core.LazyFactory;
import app.core.Preconditions2;
import app.core.Reflection;
import app.core.StringDecoder;

public final class PT1BgView extends View {
    static final Instance[] propertyMetadata;
    private final Lazy paintDelegate;
    private static final int[] topBlockCounts;
    private static final int[] bottomBlockCounts;
    public static final PT1BgView.Companion Companion;

    // Rows of square blocks drawn from the right edge, scaled from a 1080x1920 layout
    @Override
    protected void onDraw(Canvas canvas) {
        Preconditions2.checkNotNullParameter(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        int color = -15327941;
        canvas.drawColor(color);
        float widthBlockSize = (float)42 * ((float)width / (float)1080);
        float heightScale = (float)height / (float)1920;
        float blockSize = Math.min(widthBlockSize, (float)42 * heightScale);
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
            for(block = 0; block < count; ++block) {
                float left = right - blockSize;
                canvas.drawRect(left, top, right, top + blockSize, this.getMPaint());
                right = left - gap;
            }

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

    private final Paint getMPaint() {
        Lazy delegate = this.paintDelegate;
        Instance property = propertyMetadata[0];
        return (Paint)delegate.getValue();
    }

    static {
        propertyMetadata = new Instance[]{(Instance) Reflection.property(new ClassReference(Reflection.getOrCreateKotlinClass(PT1BgView.class), StringDecoder.decode(""),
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
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyFactory.create((Function0)PaintFactory.INSTANCE);
    }

    public PT1BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyFactory.create((Function0)PaintFactory.INSTANCE);
    }

    public PT1BgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        this.paintDelegate = LazyFactory.create((Function0)PaintFactory.INSTANCE);
    }
}
