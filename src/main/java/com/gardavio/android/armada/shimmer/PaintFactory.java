/*
 * Function0 whose invoke builds a new default Paint on every call; ArmadaGleamView passes the
 * shared INSTANCE to LazyKt.lazy.
 */
package com.gardavio.android.armada.shimmer;

import android.graphics.Paint;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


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
        // Arity 0, matching the no-argument invoke.
        super(0);
    }
}
