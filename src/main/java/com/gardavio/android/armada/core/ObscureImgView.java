/*
 * An ImageView that routes every bitmap given to setImageBitmap through setBlurImage. That shows a
 * blurred copy from BlurTask.blurer with center-crop scaling, or clears the image when the input
 * is zero-sized or recycled. Exceptions thrown while drawing are swallowed.
 */
package com.gardavio.android.armada.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.core.BlurTask;
import app.core.BlurView;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ObscureImgView extends ImageView implements BlurView {
    /**
     * The blurred copy most recently handed to the superclass for display.
     */
    private Bitmap blurredBitmap;

    @Override
    public View getView() {
        return this;
    }

    public ObscureImgView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    public ObscureImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
    }

    public ObscureImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, StringDecoder.decode(""));

        // Any exception from drawing is caught and dropped instead of propagating out of the draw
        // pass.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap is never shown as given; it always goes through setBlurImage.
        Intrinsics.checkNotNullParameter(bitmap, StringDecoder.decode(""));
        this.setBlurImage(bitmap);
    }

    @Override
    public void setBlurImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, StringDecoder.decode(""));
        Bitmap previous = this.blurredBitmap;
        if (previous != null && previous.isRecycled()) {
            previous.recycle();
            this.blurredBitmap = null;
            super.setImageBitmap(null);
        }

        // A zero-sized or recycled input is not blurred, and the displayed image is cleared
        // instead.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && !bitmap.isRecycled()) {
            try {
                this.blurredBitmap = BlurTask.blurer.blur(bitmap, 25);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Center crop is set on every usable input, overriding any scale type from layout
            // attributes.
            this.setScaleType(ScaleType.CENTER_CROP);
            super.setImageBitmap(this.blurredBitmap);
        } else {
            super.setImageBitmap(null);
        }

    }
}
