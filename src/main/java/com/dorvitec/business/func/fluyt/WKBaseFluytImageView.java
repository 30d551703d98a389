package com.dorvitec.business.func.fluyt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.Preconditions2;
import app.core.ads.common.StringDecoder;

public final class WKBaseFluytImageView  extends ImageView {

    public WKBaseFluytImageView(Context context) {
        super( context);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Preconditions2.checkNotNull(canvas, StringDecoder.decode(""));
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
