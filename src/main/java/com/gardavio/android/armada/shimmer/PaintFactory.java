package com.gardavio.android.armada.shimmer;

import android.graphics.Paint;

import app.core.Function0;
import app.core.Lambda;

final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory INSTANCE = new PaintFactory();

    public final Paint create() {
        return new Paint();
    }

    @Override
    public Object invoke() {
        return create();
    }

    PaintFactory() {
        super(0);
    }
}
