/*
 * Draws a rounded rectangle with its own lazily created Paint, the same Paint handed to a
 * ShimmerEffect at construction along with the view. Every size change calls the helper's start,
 * and every draw calls its updateShader before any painting. After the base draw, the rectangle is
 * filled over the full bounds with the ad_corner dimension as radius, but only while the helper
 * reports shimmering. The gradient offset and shimmering accessors forward to the helper.
 */
package com.gardavio.android.armada.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.R;
import app.core.ShimmerEffect;
import app.core.ShimmeringView;
import app.core.StringDecoder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ArmadaGleamView extends View implements ShimmeringView {
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ArmadaGleamView.class), StringDecoder.decode(""), StringDecoder.decode("")))};

    /**
     * Filled by PaintFactory on the first getPaint call; the constructors call getPaint at once,
     * so each view gets its own Paint during construction.
     */
    private final Lazy lazyPaint;
    private final ShimmerEffect shimmerHelper;

    public ArmadaGleamView(Context context) {
        super(context);
        this.lazyPaint = LazyKt.lazy((Function0) PaintFactory.INSTANCE);
        // lazyPaint must be assigned before this call, because getPaint reads it.
        this.shimmerHelper = new ShimmerEffect(this, this.getPaint());
    }

    public ArmadaGleamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lazyPaint = LazyKt.lazy((Function0) PaintFactory.INSTANCE);
        this.shimmerHelper = new ShimmerEffect(this, this.getPaint());
    }

    public ArmadaGleamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lazyPaint = LazyKt.lazy((Function0) PaintFactory.INSTANCE);
        this.shimmerHelper = new ShimmerEffect(this, this.getPaint());
    }

    public float getGradientX() {
        return this.shimmerHelper.getOffset();
    }

    public void setGradientX(float value) {
        this.shimmerHelper.setOffset(value);
    }

    @Override
    public void setShimmering(boolean isShimmering) {
        this.shimmerHelper.setShimmering(isShimmering);
    }

    @Override
    public boolean isActive() {
        return this.shimmerHelper.isStarted();
    }

    @Override
    public void setAnimationSetupCallback(ShimmerEffect.AnimationSetupCallback callback) {
        this.shimmerHelper.setAnimationSetupCallback(callback);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also runs on the first layout, when the size first changes from zero.
        this.shimmerHelper.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs before the base draw and the rectangle so both use the paint as updated for this
        // frame.
        this.shimmerHelper.updateShader();
        super.draw(canvas);
        if (this.shimmerHelper.isShimmering()) {
            // Looked up on each draw, so the radius follows the current resources.
            float cornerRad = getResources().getDimension(R.dimen.ad_corner);
            canvas.drawRoundRect(new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight()), cornerRad, cornerRad, this.getPaint());
        }

    }

    /**
     * Returns the same Paint instance on every call, the one the helper also holds.
     */
    private final Paint getPaint() {
        Lazy paintHolder = this.lazyPaint;
        KProperty property = delegates[0];
        return (Paint) paintHolder.getValue();
    }
}
