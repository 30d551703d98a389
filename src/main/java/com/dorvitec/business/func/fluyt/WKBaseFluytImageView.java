/*
 * An ImageView whose constructors reject a null Context, and whose drawing catches any Exception
 * thrown by the standard ImageView drawing and prints its stack trace instead of letting it escape
 * the draw pass.
 */
package com.dorvitec.business.func.fluyt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class WKBaseFluytImageView  extends ImageView {

    public WKBaseFluytImageView(Context context) {
        super( context);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null canvas fails this check before the try block, so that failure is not caught
        // below.
        Intrinsics.checkNotNull(canvas, StringDecoder.decode(""));
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
