/*
 * Supplies a new filled Paint each time it is invoked. PT1BgView hands the shared INSTANCE to
 * LazyKt.lazy, so each view builds its own Paint once, on first use.
 */
package com.gardavio.android.armada.core;

import android.graphics.Paint;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


final class PaintFactory extends Lambda implements Function0 {

    public static final PaintFactory INSTANCE;

    @Override
    public Object invoke() {
        return create();
    }

    public final Paint create() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    PaintFactory() {
        super(0);
    }

    static {
        PaintFactory instance = new PaintFactory();
        INSTANCE = instance;
    }
}
